/*
 * Shows recharge plans from GetBrosePlanResponseBean.DataBean entries in a RecyclerView and
 * reports a chosen plan back to the caller. onCreateViewHolder inflates the plan row, and
 * ViewHolder caches its five text views. onBindViewHolder fills amount, validity, description and
 * talk time, and wires the amount view to the BrowsePlanSelectListner given to the constructor.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.utils.BrowsePlanSelectListner;
import com.EVRAREX.web_service.model.GetBrosePlanResponseBean;

import java.util.List;

public class AdapterBrowsePlanList extends RecyclerView.Adapter<AdapterBrowsePlanList.ViewHolder> {
    /**
     * Kept by reference and read by position on every bind and click; its size is the row count.
     */
    public List<GetBrosePlanResponseBean.DataBean> mData;
    public BrowsePlanSelectListner browsePlanSelectListner;
    private LayoutInflater mInflater;
    private Context context;


    public AdapterBrowsePlanList(Context context, List<GetBrosePlanResponseBean.DataBean> data, BrowsePlanSelectListner browsePlanSelectListner) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.browsePlanSelectListner = browsePlanSelectListner;
    }

    // INFLATES THE ROW LAYOUT FROM XML WHEN NEEDED
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_brose_plan, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // BINDS THE DATA TO THE TEXT VIEWS IN EACH ROW
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The amount is shown after the rs string resource, so 199 shows as that resource's text
        // followed by 199.
        holder.txtAmt.setText(context.getResources().getString(R.string.rs) + mData.get(position).getRecharge_amount());
        // Concatenating with an empty string turns each value into text before setText. An int
        // passed to setText directly would be read as a string resource ID. txtData shows the
        // amount again, not a separate data value.
        holder.txtData.setText("" + mData.get(position).getRecharge_amount());
        holder.txtValidity.setText("" + mData.get(position).getRecharge_validity());
        holder.txtPlanDetail.setText("" + mData.get(position).getRecharge_long_desc());
        // Talk time gets the same rs prefix, with a space before the value.
        holder.txtTalkTime.setText(context.getResources().getString(R.string.rs) + " " + mData.get(position).getRecharge_talktime());
        // Only the amount view is clickable. A tap sends the plan's amount to the listener as a
        // string, so 199 arrives as "199".
        holder.txtAmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                browsePlanSelectListner.onClick(mData.get(position).getRecharge_amount() + "");
            }
        });
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAmt, txtTalkTime, txtValidity, txtData, txtPlanDetail;


        /**
         * Runs once per inflated row, so binds reuse these references instead of searching the
         * view tree.
         */
        ViewHolder(View itemView) {
            super(itemView);
            txtAmt = (TextView) itemView.findViewById(R.id.txtAmt);
            txtTalkTime = (TextView) itemView.findViewById(R.id.txtTalkTime);
            txtValidity = (TextView) itemView.findViewById(R.id.txtValidity);
            txtData = (TextView) itemView.findViewById(R.id.txtData);
            txtPlanDetail = (TextView) itemView.findViewById(R.id.txtPlanDetail);

        }

    }

}
