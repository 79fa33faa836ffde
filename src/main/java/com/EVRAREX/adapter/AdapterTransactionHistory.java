/*
 * Binds wallet transaction rows: narration, a date reformatted by Utitlity.parseDateToddMMyyyy,
 * the amount, the closing balance and a debit or credit style. onBindViewHolder picks the style
 * from the row's factor field. notifyDataSetChangeds replaces the rows in place and redraws the
 * whole list.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.model.GetTransactionHistoryResponseBean;

import java.util.List;

public class AdapterTransactionHistory extends RecyclerView.Adapter<AdapterTransactionHistory.ViewHolder> {

    private List<GetTransactionHistoryResponseBean.DataBean> mData;
    private LayoutInflater mInflater;
    private Context context;

    // data is passed into the constructor
    public AdapterTransactionHistory(Context context, List<GetTransactionHistoryResponseBean.DataBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_transaction_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Exceptions during binding are only printed. The row may be left partly filled, with
        // values from an earlier bind.
        try {
            holder.txtNerrations.setText(mData.get(position).getNarration());
            holder.txtDate.setText(Utitlity.parseDateToddMMyyyy(mData.get(position).getAddDate()));
            // A row without a factor reads as "null", which is not "Dr", so it binds as a credit.
            String factor = String.valueOf(mData.get(position).getFactor());
            Log.d("factor", factor);
            String status;
            // Only the exact string "Dr" selects the debit style; "dr", "DR" or any other value
            // falls through to credit. For amount "50", "Dr" shows "50" in the transaction color
            // with "Debited from", and "Cr" shows "+50" in green with "Credited to".
            if (factor.equals("Dr")) {
                status = "Debited from";
                holder.imgIcon.setImageResource(R.drawable.ic_call_send_white_24dp);
                holder.txtTranAmt.setTextColor(context.getResources().getColor(R.color.colorTransHisty));
                holder.txtTranAmt.setText(mData.get(position).getAmount());
                holder.txtCRDR.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_debit_wallet, 0);
            } else {
                status = "Credited to";
                holder.imgIcon.setImageResource(R.drawable.ic_received_money_cr);
                holder.txtTranAmt.setTextColor(context.getResources().getColor(R.color.colorGreen));
                holder.txtTranAmt.setText("+" + mData.get(position).getAmount());
                holder.txtCRDR.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_credit_wallet, 0);
            }
            holder.txtCRDR.setText(status);
            // The balance is appended to a fixed label exactly as returned.
            holder.txtClosingBal.setText("Closing Balance : " + mData.get(position).getBalance());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCRDR, txtDate, txtNerrations, txtTranAmt, txtClosingBal;
        ImageView imgIcon;

        ViewHolder(View itemView) {
            super(itemView);

            txtNerrations = itemView.findViewById(R.id.txtNerration);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtCRDR = itemView.findViewById(R.id.txtCRDR);
            txtTranAmt = itemView.findViewById(R.id.txtTranAmt);
            txtClosingBal = itemView.findViewById(R.id.txtClosingBal);
            imgIcon = itemView.findViewById(R.id.imgSendIcon);
        }
    }

    /**
     * Clears and refills the list passed to the constructor, so any caller holding that list sees
     * the change. notifyDataSetChanged then rebinds every visible row.
     */
    public void notifyDataSetChangeds(List<GetTransactionHistoryResponseBean.DataBean> transactionHistory) {
        mData.clear();
        mData.addAll(transactionHistory);
        notifyDataSetChanged();
    }
}
