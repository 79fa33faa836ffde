/*
 * Shows bus search results in a RecyclerView, one GetSearchResponse_Bus.DataBean per row. The
 * constructor keeps the result list. onCreateViewHolder inflates the bus row layout, and
 * ViewHolder caches its text views. onBindViewHolder then copies arrival time, travels name, bus
 * type and available seats into those views.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.web_service.model.GetSearchResponse_Bus;

import java.util.List;
import java.util.Objects;

public class AdapterAvailableBus extends RecyclerView.Adapter<AdapterAvailableBus.ViewHolder> {
    /**
     * Held by reference, not copied; its size is the row count, and rows read it by position.
     */
    public List<GetSearchResponse_Bus.DataBean> mData;
    private LayoutInflater mInflater;
    private Context context;

    public AdapterAvailableBus(Context context, List<GetSearchResponse_Bus.DataBean> mData) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = mData;
    }

    // INFLATES THE ROW LAYOUT FROM XML WHEN NEEDED
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_availablebus, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // BINDS THE DATA TO THE TEXT VIEWS IN EACH ROW
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A missing field reads as empty, so every field of the row is bound.
        try {
            // Each value goes through Objects.toString with an empty default and is then trimmed,
            // so surrounding spaces are dropped; a bus type of " AC Sleeper " shows as "AC
            // Sleeper".
            holder.Bus_timing.setText(Objects.toString(mData.get(position).getArrivalTime(), "").trim());
            holder.Bus_travl_name.setText(Objects.toString(mData.get(position).getTravels(), "").trim());
            holder.Bus_seat_type.setText(Objects.toString(mData.get(position).getBusType(), "").trim());
            // The suffix is added after trimming: 12 seats show as "12 Seats", and a missing count
            // shows as " Seats" with a leading space.
            holder.Bus_avilable_seat.setText(Objects.toString(mData.get(position).getAvailableSeats(), "").trim() + " Seats");
        } catch (Exception ex) {
        }

    }


    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Bus_timing, Bus_travl_name, Bus_seat_type, Bus_avilable_seat, Bus_ticket_price, Bus_hours;

        /**
         * Looks up every text view in the row once; the binding above fills four of them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            Bus_timing = (TextView) itemView.findViewById(R.id.Bus_timing);
            Bus_travl_name = (TextView) itemView.findViewById(R.id.Bus_travl_name);
            Bus_seat_type = (TextView) itemView.findViewById(R.id.Bus_seat_type);
            Bus_avilable_seat = (TextView) itemView.findViewById(R.id.Bus_avilable_seat);
            Bus_ticket_price = (TextView) itemView.findViewById(R.id.Bus_ticket_price);
            Bus_hours = (TextView) itemView.findViewById(R.id.Bus_hours);

        }
    }

}
