/*
 * Lists the beneficiaries held in AppController.beneficiaryBeanList in a RecyclerView, with name
 * initial, name, account, bank and last successful transfer date. Each bound row gets two click
 * handlers. The delete icon hands the beneficiary ID to the BeneficryDeleteListner given to the
 * constructor. A tap on the row body serialises the beneficiary with Gson and opens
 * MoneyTransferActivity with it. setDatachanged swaps in a new list and redraws all rows.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.activity.MoneyTransferActivity;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.BeneficryDeleteListner;
import com.EVRAREX.web_service.GetDMRLoginResponseBean;
import com.google.gson.Gson;

import java.util.List;

public class AdapterBeneficryList extends RecyclerView.Adapter<AdapterBeneficryList.ViewHolder> {
    /**
     * Starts as the shared static AppController.beneficiaryBeanList itself, not a copy, so changes
     * made to that list elsewhere appear on the next bind, until setDatachanged replaces it.
     */
    public List<GetDMRLoginResponseBean.DataBean.BeneficiaryBean> mData;
    private LayoutInflater mInflater;
    private Context context;
    private BeneficryDeleteListner beneficryDeleteListner;

    public AdapterBeneficryList(Context context, BeneficryDeleteListner beneficryDeleteListner) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = AppController.beneficiaryBeanList;
        this.context = context;
        this.beneficryDeleteListner = beneficryDeleteListner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_dmr_beneficry, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Takes the name's first character, upper-cased, for txt_Main; a name ravi gives R. The
        // name needs at least one character for charAt(0).
        String nmae = String.valueOf(mData.get(position).getName().charAt(0));
        holder.txt_Main.setText(nmae.toUpperCase());
        holder.txtBenfName.setText(mData.get(position).getName());
        holder.txtBenfAC.setText("A/C : " + mData.get(position).getAccount());
        holder.txtBankName.setText("Bank : " + mData.get(position).getBank());

        // Read once and used below to choose between the success state and the no-transaction
        // state.
        String successdata = mData.get(position).getLast_success_date();
        Log.e("successdata", "" + successdata);

        // Listeners are set again on every bind, replacing those from the item the recycled row
        // showed before; each captures the position it was bound at.
        holder.txtDeactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the beneficiary ID leaves the adapter; what follows is up to the caller's
                // listener.
                beneficryDeleteListner.onDialogClick(mData.get(position).getId());
            }
        });
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole bean goes to MoneyTransferActivity as a JSON string under the
                // BeneficiryDetail extra key.
                String s = new Gson().toJson(mData.get(position));
                Intent ift = new Intent(context, MoneyTransferActivity.class);
                ift.putExtra("BeneficiryDetail", s);
                context.startActivity(ift);
            }
        });
        // Null and empty both count as no success. A date turns the text green as "Success on"
        // plus the date and shows only the success icon. Otherwise the no-transaction text shows
        // with only the failure icon.
        if (!(successdata == null || "".equals(successdata))) {
            holder.txtBenflastdate.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.txtBenflastdate.setText("Success on " + successdata);
            holder.iv_failurelastdate.setVisibility(View.GONE);
            holder.iv_successlastdate.setVisibility(View.VISIBLE);
        } else {
            holder.txtBenflastdate.setText("No transaction made so far");
            holder.iv_failurelastdate.setVisibility(View.VISIBLE);
            holder.iv_successlastdate.setVisibility(View.GONE);
        }


    }

    /**
     * Replaces the list reference and redraws every row, since the new list may differ anywhere.
     */
    public void setDatachanged(List<GetDMRLoginResponseBean.DataBean.BeneficiaryBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtBenfName, txtBenfAC, txtBankName, txtBenflastdate, txt_Main;
        ImageView txtDeactivate, iv_failurelastdate, iv_successlastdate;
        RelativeLayout rl_main;

        /**
         * Caches the row's views once; rl_main is the whole row's tap target.
         */
        ViewHolder(View itemView) {
            super(itemView);
            txt_Main = (TextView) itemView.findViewById(R.id.txt_Main);
            txtBenfName = (TextView) itemView.findViewById(R.id.txtBenfName);
            txtBenfAC = (TextView) itemView.findViewById(R.id.txtBenfAC);
            txtBankName = (TextView) itemView.findViewById(R.id.txtBankName);
            txtBenflastdate = (TextView) itemView.findViewById(R.id.txtlastdate);
            txtDeactivate = (ImageView) itemView.findViewById(R.id.imgDeactivate);
            iv_failurelastdate = (ImageView) itemView.findViewById(R.id.iv_failurelastdate);
            iv_successlastdate = (ImageView) itemView.findViewById(R.id.iv_successlastdate);
            rl_main = itemView.findViewById(R.id.rl_benefecry);
        }
    }

}
