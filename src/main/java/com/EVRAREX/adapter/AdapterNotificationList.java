/*
 * Shows notifications as RecyclerView rows. Each row has a formatted date, a title, an HTML
 * description, a card background that tells unread from read, and an optional attachment image. A
 * tapped row's current adapter position goes to the OnNotificationClick set through setListner.
 * notifyDataSetChangeds refills the same list object in place instead of replacing it.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.model.GetNotificationListResponseBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Handles the Recycler view and bind the elements to recyclerview row
 */

public class AdapterNotificationList extends RecyclerView.Adapter<AdapterNotificationList.ViewHolder> {

    private List<GetNotificationListResponseBean.DataBean> mData;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Must be set before any row is tapped; the click handler calls it without a null check,
     * outside the bind's try block.
     */
    OnNotificationClick onNotificationClick;

    public void setListner(OnNotificationClick onNotificationClick) {
        this.onNotificationClick = onNotificationClick;
    }

    /**
     * The caller's list is kept by reference and later mutated by notifyDataSetChangeds, so it
     * must support clear and addAll.
     */
    public AdapterNotificationList(
            Context context,
            List<GetNotificationListResponseBean.DataBean> data) {


        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;

    }

    @Override
    public AdapterNotificationList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = mInflater.inflate(R.layout.layout_notification_list_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterNotificationList.ViewHolder holder, int position) {

        // A failure on any step is printed, and the remaining steps are skipped. A recycled row
        // can then keep values from its previous item.
        try {

            holder.txtDate.setText(Utitlity.parseDateToddMMyyyy(mData.get(position).getAddDate()));
            holder.txtTitle.setText(mData.get(position).getTitle());
            holder.txtDescription.setText(Html.fromHtml(mData.get(position).getDescription()));

            // Only "False", in any case, counts as unread; any other value, including "True" or an
            // empty string, gets the white background.
            if (mData.get(position).getIsRead().compareToIgnoreCase("False") == 0) {
                holder.topCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorUnread));
            } else {
                holder.topCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }

            // The image loads only for a non-null, non-blank attachment; otherwise the recycled
            // view's pending load is cancelled and its image cleared.
            if (mData.get(position).getAttachment1() != null && !mData.get(position).getAttachment1().equalsIgnoreCase("")) {
                // fit() scales the image to the ImageView's measured size, which delays the load
                // until layout has measured the view.
                Picasso.get().load("https://www.rechargehub.example/" + mData.get(position).getAttachment1()).fit().into(holder.imgSendIcon);
            } else {
                Picasso.get().cancelRequest(holder.imgSendIcon);
                holder.imgSendIcon.setImageDrawable(null);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so rows that shifted after binding
                    // report their current index. It can be RecyclerView.NO_POSITION (-1) during a
                    // pending removal.
                    onNotificationClick.onClickRow(holder.getAdapterPosition());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Implemented by the screen that owns the adapter; receives the adapter position of the tapped
     * row.
     */
    public interface OnNotificationClick {
        void onClickRow(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgSendIcon;
        CardView topCardView;
        TextView txtTitle, txtDate, txtDescription;

        ViewHolder(View itemView) {
            super(itemView);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgSendIcon = itemView.findViewById(R.id.imgSendIcon);
            topCardView = itemView.findViewById(R.id.topCardView);


        }

    }

    /**
     * The existing list is emptied, then filled. If databeans is that same list object, clear
     * empties both and the result is an empty list.
     */
    public void notifyDataSetChangeds(List<GetNotificationListResponseBean.DataBean> databeans) {
        mData.clear();
        mData.addAll(databeans);
        notifyDataSetChanged();

    }


}
