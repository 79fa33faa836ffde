/*
 * Shows the dashboard's active service types as a grid or list of tappable tiles. Each tile pairs
 * a service type name from name with an icon resource from icon at the same position. The item
 * count follows name, so icon must hold at least as many entries. Each ViewHolder handles its own
 * taps: it parses the tapped entry's service type id to an int and passes it to the
 * ItemClickListener.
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
import com.EVRAREX.web_service.model.GetDashboardResponseBean;

import java.util.ArrayList;
import java.util.List;

public class AdapterRecyclerActiveService extends RecyclerView.Adapter<AdapterRecyclerActiveService.ViewHolder> {
    private LayoutInflater mInflater;
    public List<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean> name;
    /**
     * Drawable resource ids, indexed in parallel with name; position 0 of icon belongs to position
     * 0 of name.
     */
    private ArrayList<Integer> icon;
    /**
     * May be null; taps are then ignored.
     */
    public ItemClickListener mClickListener;

    public AdapterRecyclerActiveService(Context context, ArrayList<Integer> icon, List<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean> name, ItemClickListener mClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.name = name;
        this.icon = icon;
        this.mClickListener=mClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_recycler_activeservice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtName.setText(name.get(position).getServiceTypeName());
        // The icon is looked up by the same position as the name, which is what keeps the two
        // lists paired.
        holder.imgIcon.setImageResource(icon.get(position));
    }

    @Override
    public int getItemCount() {
        // Only name decides the count, so a shorter icon list would fail at bind time.
        return name.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtName;
        ImageView imgIcon;
        View view;


        ViewHolder(View itemView) {
            super(itemView);
            view=itemView;
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            imgIcon=(ImageView)itemView.findViewById(R.id.img_icon);
            // The holder is its own click listener, so the listener is attached once, when the
            // holder is created, and not on each bind.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The service type id arrives as a string and is parsed before the callback; an id of
            // "5" is passed on as 5.
            if (mClickListener != null) mClickListener.onItemClick(view,Integer.parseInt(name.get(getAdapterPosition()).getServiceTypeID()));
        }
    }


    // allows clicks events to be caught
    public interface ItemClickListener {
        /**
         * Receives the clicked view and the numeric service type id, not the adapter position.
         */
        void onItemClick(View view, int serviceTypeId);
    }

}
