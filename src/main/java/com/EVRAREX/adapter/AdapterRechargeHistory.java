/*
 * Renders recharge history entries in a RecyclerView, one row per bean in mData. Each bound row
 * shows the narration, a reformatted date, the recharge amount with a currency prefix, a status
 * message coloured by its value, an operator title, and a circular operator image. A tap on a row
 * hands that row's bean to the RechargeStatusClickLister given at construction. The row count
 * always equals mData.size(), so callers that change mData must notify the adapter themselves.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.utils.CircleTransform;
import com.EVRAREX.utils.RechargeStatusClickLister;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.model.GetRechargeHistoryResponseBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterRechargeHistory extends RecyclerView.Adapter<AdapterRechargeHistory.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Public and read at bind time, so edits made from outside show up only after a matching
     * notify call.
     */
    public List<GetRechargeHistoryResponseBean.DataBean> mData;
    /**
     * Receives the bean of a tapped row; it is set once, in the constructor.
     */
    public   RechargeStatusClickLister rechargeStatusClickLister;
    private Context context;

    // data is passed into the constructor
    public AdapterRechargeHistory(Context context, List<GetRechargeHistoryResponseBean.DataBean> data, RechargeStatusClickLister rechargeStatusClickLister) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context=context;
        this.rechargeStatusClickLister=rechargeStatusClickLister;
    }



    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false, because RecyclerView attaches them itself.
        View view = mInflater.inflate(R.layout.layout_recharge_history, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtNerrations.setText(mData.get(position).getNarration());
        // The raw add date is converted for display by Utitlity.parseDateToddMMyyyy before it is
        // shown.
        holder.txtDate.setText(Utitlity.parseDateToddMMyyyy(mData.get(position).getAddDate()));

        // The operator image name is appended to a fixed base URL and cropped to a circle. The
        // prepaid mobile icon is shown while the image loads and again if loading fails.
        Picasso.get().load("https://www.rechargeportal.example/"+mData.get(position).getOperatorImage()).transform(new CircleTransform())
                .placeholder(R.drawable.ic_icon_prepaid_mobile).error(R.drawable.ic_icon_prepaid_mobile)
                .into(holder.imgIcon);
        // The amount is prefixed with the rs string resource, so an amount of 50 is shown as that
        // symbol followed by 50.
        holder.txtTranAmt.setText(context.getResources().getString(R.string.rs)+mData.get(position).getRechargeAmount());
        // Every row is labelled as a debit; the text does not depend on the bean.
        holder.txtCRDR.setText("Debited from");

        // The status is compared without regard to case. "Success" is shown green, "Pending" uses
        // the pending colour, and any other value, such as "Failed", is shown red.
        if (mData.get(position).getStatus().equalsIgnoreCase("Success")){
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorGreen));
        }else if (mData.get(position).getStatus().equalsIgnoreCase("Pending")){
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorStatusRechpending));
        }else {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorRed));
        }

        holder.txtMessage.setText(mData.get(position).getStatus());
        holder.txtTitle.setText("Recharge of "+mData.get(position).getOperatorName());

        // A new listener is attached on each bind, replacing the one left on a recycled holder, so
        // a tap reports the bean at the position bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rechargeStatusClickLister.onClickListner(mData.get(position));
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The list size sets how many rows RecyclerView asks to bind.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These view references are looked up once per holder and reused each time the holder is
         * bound to another row.
         */
        TextView txtNerrations;
        TextView txtDate;
        TextView txtCRDR;
        TextView txtTranAmt;
        TextView txtTitle, txtMessage;
        ImageView imgIcon;


        ViewHolder(View itemView) {
            super(itemView);

            txtNerrations = (TextView) itemView.findViewById(R.id.txtNerration);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtCRDR = (TextView) itemView.findViewById(R.id.txtCRDR);
            txtTranAmt = (TextView) itemView.findViewById(R.id.txtTranAmt);
            // The image view's id is imgSendIcon in the row layout, even though the field is named
            // imgIcon.
            imgIcon=(ImageView)itemView.findViewById(R.id.imgSendIcon);

            txtTitle=(TextView)itemView.findViewById(R.id.txtTitle);
            txtMessage=(TextView)itemView.findViewById(R.id.txtMessage);

        }

    }

}
