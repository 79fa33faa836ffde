/*
 * Binds a list of bank records to RecyclerView rows, each showing a bank name and its branch IFSC
 * code. The ViewHolder caches the two text views, and onBindViewHolder fills them from the entry
 * at the bound position.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.web_service.model.GetDownBankDetailsResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the Recycler view and bind the elements to recyclerview row
 */

public class AdapterDownBankHistory extends RecyclerView.Adapter<AdapterDownBankHistory.ViewHolder> {

    /**
     * Public and initialised empty, but the constructor replaces it with the caller's list. Code
     * that edits this field or that list changes what the adapter reports, and a null list makes
     * getItemCount throw.
     */
    public List<GetDownBankDetailsResponseBean.DataBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;

    private Context context;

    public AdapterDownBankHistory(Context context, List<GetDownBankDetailsResponseBean.DataBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = mInflater.inflate(R.layout.layout_recyclerview_downbank, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only these two fields of each record are shown; the row has no click handling.
        holder.txtBankNamk.setText(mData.get(position).getBank_name());
        holder.txtIFSCCode.setText(mData.get(position).getBranch_ifsc());

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtBankNamk, txtIFSCCode;

        ViewHolder(View itemView) {
            super(itemView);
            txtBankNamk = itemView.findViewById(R.id.txtBankName);
            txtIFSCCode = itemView.findViewById(R.id.txtIFSC);


        }

    }
}
