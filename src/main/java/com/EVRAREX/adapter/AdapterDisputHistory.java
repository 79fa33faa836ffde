/*
 * Binds a list of dispute records to RecyclerView rows. Each row shows the operator's circular
 * logo, the narration, a reformatted add date, the amount with a currency prefix, a fixed "Debited
 * from" label, the dispute status coloured by its value, and a "Recharge of" title.
 * onCreateViewHolder inflates a row whose child views the ViewHolder looks up once.
 * onBindViewHolder then refills those cached views from the list entry at the given position. The
 * adapter keeps a reference to the caller's list, so the row count follows that list's size.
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
import com.EVRAREX.web_service.model.GetDisputListResposeBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Handles the Recycler view and bind the elements to recyclerview row
 */

public class AdapterDisputHistory extends RecyclerView.Adapter<AdapterDisputHistory.ViewHolder> {

    private List<GetDisputListResposeBean.DataBean> mData;
    private LayoutInflater mInflater;
    private RechargeStatusClickLister rechargeStatusClickLister;

    private Context context;

    public AdapterDisputHistory(Context context, List<GetDisputListResposeBean.DataBean> data) {
        this.rechargeStatusClickLister = rechargeStatusClickLister;

        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = mInflater.inflate(R.layout.layout_disput_history, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txtNerrations.setText(mData.get(position).getNarration());
        // The raw add date goes through Utitlity.parseDateToddMMyyyy before display instead of
        // being shown as received.
        holder.txtDate.setText(Utitlity.parseDateToddMMyyyy(mData.get(position).getAddDate()));


        // The image path is appended to a fixed base URL and cropped to a circle by
        // CircleTransform. The prepaid-mobile icon is shown while loading and on failure, so a
        // recycled row never keeps the previous operator's logo.
        Picasso.get()
                .load("https://www.rechargehub.example/" + mData.get(position).getOperatorImage())
                .transform(new CircleTransform())
                .placeholder(R.drawable.ic_icon_prepaid_mobile)
                .error(R.drawable.ic_icon_prepaid_mobile).into(holder.imgIcon);

        // Plain string concatenation of the currency resource and the amount, so the amount
        // appears exactly as the bean returns it, with no number formatting.
        holder.txtTranAmt.setText(context.getResources().getString(R.string.rs) + mData.get(position).getRechargeAmount());

        // This label is the same for every row, whatever the status.
        holder.txtCRDR.setText("Debited from");
        // Matching ignores case: "resolved" gives green, "PROCESSED" gives the pending colour, and
        // any other value gives the default text colour. The status must not be null, because
        // equalsIgnoreCase is called on it.
        if (mData.get(position).getDisputeStatus().equalsIgnoreCase("Resolved")) {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else if (mData.get(position).getDisputeStatus().equalsIgnoreCase("Processed")) {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorStatusRechpending));
        } else {
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorText));
        }

        holder.txtMessage.setText(mData.get(position).getDisputeStatus());
        holder.txtTitle.setText("Recharge of " + mData.get(position).getOperatorName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgIcon;
        TextView txtTitle, txtNerrations, txtDate, txtCRDR, txtMessage, txtTranAmt;

        ViewHolder(View itemView) {
            super(itemView);

            txtNerrations = itemView.findViewById(R.id.txtNerration);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtCRDR = itemView.findViewById(R.id.txtCRDR);
            txtTranAmt = itemView.findViewById(R.id.txtTranAmt);
            imgIcon = itemView.findViewById(R.id.imgSendIcon);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtMessage = itemView.findViewById(R.id.txtMessage);

        }

    }
}
