/*
 * Shows fund request history as RecyclerView rows. Each row holds the payment mode and destination
 * bank, the amount, a status coloured by its value, the transaction reference, and the add date as
 * received. Each row's view-detail text opens a FundReqDialogFragment. The tapped record is passed
 * as a Gson JSON string together with the frg_typ given at construction. An Activity is required
 * because the dialog is shown through the Activity's fragment manager.
 */
package com.EVRAREX.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.fragment_dialog.FundReqDialogFragment;
import com.EVRAREX.web_service.model.GetFundRequestHistResponseBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * Handles the Recycler view and bind the elements to recyclerview row
 */

public class AdapterFundReqHistory extends RecyclerView.Adapter<AdapterFundReqHistory.ViewHolder> {

    public Activity context;
    public List<GetFundRequestHistResponseBean.DataBean> mData;
    /**
     * Forwarded unchanged to every detail dialog under the "FrgType" key; the adapter never reads
     * it otherwise.
     */
    public String frg_typ;
    private LayoutInflater mInflater;

    public AdapterFundReqHistory(Activity context, List<GetFundRequestHistResponseBean.DataBean> data, String frg_typ) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.frg_typ = frg_typ;
    }

    @Override
    public AdapterFundReqHistory.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = mInflater.inflate(R.layout.layout_fundrequest_history, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterFundReqHistory.ViewHolder holder, final int position) {

        // For example, mode "Cash" and bank "Main Bank" give "Cash to Main Bank".
        holder.txtAcName.setText(mData.get(position).getPaymentMode() + " to " + mData.get(position).getToBank());
        holder.txtTranAmt.setText(context.getResources().getString(R.string.rs) + mData.get(position).getAmount());
        // The parent-bank line is hidden on every row.
        holder.txtParentBank.setVisibility(View.GONE);
        // The status must not be null. "Approved" or "Success" in any case gives green, "Pending"
        // gives the pending colour, and anything else, such as "Rejected", gives red.
        if (mData.get(position).getStatus().equalsIgnoreCase("Approved") || mData.get(position).getStatus().equalsIgnoreCase("Success")) {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else if (mData.get(position).getStatus().equalsIgnoreCase("Pending")) {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorStatusRechpending));
        } else {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorRed));
        }

        holder.txtMessage.setText(mData.get(position).getStatus());
        holder.txtTitle.setText("RefID: " + mData.get(position).getTransactionID());
        // Unlike the amount and title, the date gets no formatting or prefix.
        holder.txtDate.setText(mData.get(position).getAddDate());

        // A new listener is set on every bind and replaces the one left on a recycled holder. The
        // click uses the position captured when the row was bound.
        holder.txtViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    FundReqDialogFragment frg = new FundReqDialogFragment();
                    Bundle bundle = new Bundle();
                    Gson gson = new Gson();

                    // The whole record is serialised so the dialog can rebuild it from a single
                    // string argument. The dialog must read the same "Frag_Type" and "FrgType"
                    // keys.
                    String json = gson.toJson(mData.get(position), GetFundRequestHistResponseBean.DataBean.class);
                    bundle.putString("Frag_Type", json);
                    bundle.putString("FrgType", frg_typ);
                    frg.setArguments(bundle);
                    // Any exception while building or showing the dialog is printed and swallowed,
                    // so a failed tap leaves the screen unchanged.
                    frg.show(context.getFragmentManager(), "find");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgIcon;
        TextView txtTitle, txtAcName, txtDate, txtTranAmt, txtMessage, txtViewDetail, txtParentBank;

        ViewHolder(View itemView) {
            super(itemView);

            txtAcName = itemView.findViewById(R.id.txtAcName);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtTranAmt = itemView.findViewById(R.id.txtTranAmt);
            imgIcon = itemView.findViewById(R.id.imgSendIcon);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtMessage = itemView.findViewById(R.id.txtMessage);
            txtViewDetail = itemView.findViewById(R.id.txtViewDetail);
            txtParentBank = itemView.findViewById(R.id.txtParentBank);

        }

    }
}
