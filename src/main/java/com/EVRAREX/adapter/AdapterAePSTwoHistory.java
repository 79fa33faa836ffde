/*
 * Binds a list of GetAepsTwoTransHistoryResponse.Datum records to recycled RecyclerView rows. Each
 * row shows narration, amount, date, service type name and a colour-coded status, under a fixed
 * credit icon and label. The constructor stores the list and a history type. onCreateViewHolder
 * inflates the shared recharge-history row, and ViewHolder caches its child views once, so
 * onBindViewHolder only sets text, colours and visibility. The history type is fixed for the
 * adapter's life and decides, for every row, whether the member name line is filled.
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
import com.EVRAREX.web_service.model.GetAepsTwoTransHistoryResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterAePSTwoHistory extends RecyclerView.Adapter<AdapterAePSTwoHistory.ViewHolder> {
    /**
     * The caller's list is kept as is, not copied, so later changes to that same list are seen on
     * the next bind and in getItemCount.
     */
    public List<GetAepsTwoTransHistoryResponse.Datum> mData;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Must not be null once set, because onBindViewHolder calls equalsIgnoreCase on it for every
     * row.
     */
    private String historyType = "";


    public AdapterAePSTwoHistory(Context context, String histtype, List<GetAepsTwoTransHistoryResponse.Datum> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        historyType = histtype;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params resolve.
        View view = mInflater.inflate(R.layout.layout_recharge_history, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txtNerrations.setText(mData.get(position).getNarration());
        Picasso.get();
        String url = "https://www.b2bportal.example/";
        // Every row gets the same received-money icon and the fixed Credited to label, whatever
        // the record holds.
        holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_received_money_cr));
        // The amount is appended to the rs string resource, so an amount of 500 shows as that
        // resource's text followed by 500.
        holder.txtTranAmt.setText(context.getResources().getString(R.string.rs) + mData.get(position).getAmount());
        holder.txtCRDR.setText("Credited to");
        // Status is matched ignoring case: Success or SUCCESS gives green, Pending gives the
        // pending colour, and any other value, such as Failed, falls to red; the status text is
        // then shown as received.
        if (mData.get(position).getStatus().equalsIgnoreCase("Success")) {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else if (mData.get(position).getStatus().equalsIgnoreCase("Pending")) {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorStatusRechpending));
        } else {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorRed));
        }
        holder.txtMessage.setText(mData.get(position).getStatus());

        // Only Downline history names the member, as name then ID in brackets; a name A with ID 7
        // shows as A(7).
        if (historyType.equalsIgnoreCase("Downline")) {
            holder.txtMemberName.setText(mData.get(position).getMemberName() + "(" + mData.get(position).getMemberID() + ")");
            holder.txtMemberName.setVisibility(View.VISIBLE);
        }
        holder.txtDate.setText(mData.get(position).getAddDate());
        holder.txtTitle.setText("" + mData.get(position).getServiceTypeName());
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNerrations, txtDate, txtCRDR, txtTranAmt, txtTitle, txtMessage, txtMemberName;
        ImageView imgIcon;

        /**
         * Runs once per inflated row, so the findViewById lookups are not repeated on every bind.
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
