/*
 * Binds a list of GetROfferResponse.Datum items to rows that show a price and a description, and
 * reports a tap on the price to the listener given at construction. The list is the caller's own
 * object, so clear and removeLoading shrink it in place and notify the RecyclerView of each
 * removed position.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.ViewROfferClickListner;
import com.EVRAREX.web_service.model.GetROfferResponse;

import java.util.List;

public class ROfferAdapter extends RecyclerView.Adapter<ROfferAdapter.ViewHolder> {

    private boolean isLoaderVisible = false;
    public List<GetROfferResponse.Datum> mData;
    private LayoutInflater mInflater;
    public Context context;
    public String frg_typ ;
    public PrefManager prefManager;

    public ViewROfferClickListner browsePlanSelectListner;



    // data is passed into the constructor
    public ROfferAdapter(Context context, List<GetROfferResponse.Datum> data ,ViewROfferClickListner browsePlan) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.browsePlanSelectListner = browsePlan ;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.roffer_list_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the holder every time the cell comes onto the screen
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

            // Both strings are trimmed for display only; the click below passes the untrimmed
            // price.
            holder.txtRs.setText( mData.get(position).getRs().trim());
            holder.txtdesc.setText( mData.get(position).getDesc().trim());

            holder.txtRs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Concatenating with an empty string turns the price into a String, giving
                    // "null" when getRs() returns null.
                    browsePlanSelectListner.onClick(""+mData.get(position).getRs());
                }
            });


    }


    // total number of cells
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void clear() {
        // Removes the head item until the count reaches zero, so a list of three items produces
        // three single-item removal notifications, each at position 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private void remove(GetROfferResponse.Datum r) {
        // indexOf matches by equals and returns -1 when the item is absent, in which case nothing
        // is removed or notified.
        int position = mData.indexOf(r);
        if (position > -1) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }




    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView txtRs,txtdesc;


        ViewHolder(View itemView) {
            super(itemView);
            txtRs = itemView.findViewById(R.id.txt_roffer_price);
            txtdesc = itemView.findViewById(R.id.txt_roffer_desc);

        }
    }


    GetROfferResponse.Datum getItem(int position) {
        return mData.get(position);
    }

    public void removeLoading() {
        isLoaderVisible = false;

        // Drops the last row only when the list is non-empty and that row is not null; an empty
        // list leaves the list and the flag-independent state unchanged.
        if(mData.size() != 0) {
            int position = mData.size() - 1;
            GetROfferResponse.Datum item = getItem(position);
            if (item != null) {
                mData.remove(position);
                notifyItemRemoved(position);
            }
        }
    }


}
