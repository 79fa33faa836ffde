/*
 * Binds a list of GetDMTTransactionResponseBean.DataBean records to recycled RecyclerView rows.
 * Each row shows narration, amount, date, service type name and a colour-coded status under a
 * fixed DMT icon and debit label. It uses the same recharge-history row layout and view IDs as the
 * other history adapters. The history type is given once to the constructor and decides, for every
 * row, whether the member name line is filled.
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
import com.EVRAREX.web_service.model.GetDMTTransactionResponseBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterDMTHistory extends RecyclerView.Adapter<AdapterDMTHistory.ViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this same list show on the next bind and
     * in the row count.
     */
    public List<GetDMTTransactionResponseBean.DataBean> mData;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Must not be null once set, since each bind calls equalsIgnoreCase on it.
     */
    private String historyType = "";


    public AdapterDMTHistory(Context context, String histtype, List<GetDMTTransactionResponseBean.DataBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        historyType = histtype;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot stays false so RecyclerView can add the row itself, while the parent still
        // supplies layout params.
        View view = mInflater.inflate(R.layout.layout_recharge_history, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtNerrations.setText(mData.get(position).getNarration());
        Picasso.get();
        String url = "https://www.b2bportal.example/";
        // Every row shows icon_dmt and the fixed Debited from label, whatever the record holds.
        holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_dmt));
        // The rs string resource is placed before the amount, so 1000 shows as that text then
        // 1000.
        holder.txtTranAmt.setText(context.getResources().getString(R.string.rs) + mData.get(position).getAmount());
        holder.txtCRDR.setText("Debited from");
        // Status is matched ignoring case: Success is green, Pending uses the pending colour, and
        // any other value, such as Failed or Refunded, falls to red; the raw status is then shown.
        if (mData.get(position).getStatus().equalsIgnoreCase("Success")) {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else if (mData.get(position).getStatus().equalsIgnoreCase("Pending")) {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorStatusRechpending));
        } else {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorRed));
        }
        holder.txtMessage.setText(mData.get(position).getStatus());

        // In Downline history the member appears as name then ID in brackets, so name A and ID 7
        // give A(7); other history types leave the line as inflated.
        if (historyType.equalsIgnoreCase("Downline")) {
            holder.txtMemberName.setText(mData.get(position).getMemberName() + "(" + mData.get(position).getMemberID() + ")");
            holder.txtMemberName.setVisibility(View.VISIBLE);
        }
        holder.txtDate.setText(mData.get(position).getAddDate());
        holder.txtTitle.setText("" + mData.get(position).getServiceTypeName());
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNerrations, txtDate, txtCRDR, txtTranAmt, txtTitle, txtMessage, txtMemberName;
        ImageView imgIcon;

        /**
         * Looks up the row's views once at inflation so each bind only sets values.
         */
        ViewHolder(View itemView) {
            super(itemView);
            txtNerrations = itemView.findViewById(R.id.txtNerration);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtCRDR = itemView.findViewById(R.id.txtCRDR);
            txtTranAmt = itemView.findViewById(R.id.txtTranAmt);
            imgIcon = itemView.findViewById(R.id.imgSendIcon);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtMessage = itemView.findViewById(R.id.txtMessage);
            txtMemberName = itemView.findViewById(R.id.txtMemberName);

        }

    }

}
