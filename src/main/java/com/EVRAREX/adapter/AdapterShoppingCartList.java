/*
 * Feeds rows to a RecyclerView for a cart list, holding GetNotificationListResponseBean.DataBean
 * items as its data. Rows are inflated from the cart list layout, and each ViewHolder caches the
 * row's image view and its item, remove and edit containers. The row count follows mData, and
 * notifyDataSetChangeds replaces its contents wholesale before asking for a full refresh. A click
 * callback can be attached later through setListner.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.web_service.model.GetNotificationListResponseBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdapterShoppingCartList extends RecyclerView.Adapter<AdapterShoppingCartList.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * This is the list given at construction; notifyDataSetChangeds clears and refills it in
     * place.
     */
    private List<GetNotificationListResponseBean.DataBean> mData;
    private Context context;
    /**
     * Stays null until setListner is called.
     */
    OnNotificationClick onShoppingCartClick;

    /**
     * Replaces any listener set earlier.
     */
    public void setListner(OnNotificationClick onShoppingCartClick){
        this.onShoppingCartClick = onShoppingCartClick;
    }

    public AdapterShoppingCartList(Context context, List<GetNotificationListResponseBean.DataBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context=context;
    }

    @Override
    public AdapterShoppingCartList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached, so RecyclerView can place it itself.
        View view = mInflater.inflate(R.layout.layout_cartlist_item, parent, false);
        return new AdapterShoppingCartList.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterShoppingCartList.ViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // The count is read from mData, so it changes only when the list is replaced or edited.
        return mData.size();
    }

    /**
     * mData is cleared before the copy, so cartItems must be a different list; passing mData
     * itself would leave it empty.
     */
    public void notifyDataSetChangeds(List<GetNotificationListResponseBean.DataBean> cartItems) {
        mData.clear();
        mData.addAll(cartItems);
        // A full refresh is used, since every row may have changed.
        notifyDataSetChanged();
    }

    public interface OnNotificationClick {
        /**
         * Carries an int that identifies the clicked row.
         */
        public void onClickRow(int clickItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        /**
         * The image view is a Fresco SimpleDraweeView, so it expects its images to be set through
         * that library.
         */
        public final com.facebook.drawee.view.SimpleDraweeView mImageView;
        public final LinearLayout mLayoutItem;
        /**
         * These are the row's action containers, looked up once per holder so a bind does not have
         * to search for them again.
         */
        public final LinearLayout mLayoutRemove;
        public final LinearLayout mLayoutEdit;

        ViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = view.findViewById(R.id.image_cartlist);
            mLayoutItem = view.findViewById(R.id.layout_item_desc);
            mLayoutRemove = view.findViewById(R.id.layout_action1);
            mLayoutEdit = view.findViewById(R.id.layout_action2);
        }
    }
}
