/*
 * Shows shopping products as cards in a RecyclerView. Each card has a name, a discount, a
 * struck-through after-discount figure, a price with a currency prefix, a remote image and a heart
 * toggle. onCreateViewHolder inflates list_item, ViewHolder caches its child views, and
 * onBindViewHolder fills them from mData at the bound position and wires the heart and row taps. A
 * row tap opens ShoppingProductDescActivity with the product ID under "product_id". The
 * constructor's list is kept by reference, so clear, remove and removeLoading change the caller's
 * list and notify the view of each removal.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.activity.ShoppingProductDescActivity;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.RoundedCornersTransform;
import com.EVRAREX.web_service.model.GetShoppingProductResponse;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdapterShoppingCategory extends RecyclerView.Adapter<AdapterShoppingCategory.ViewHolder> {

    public Context context;
    public List<GetShoppingProductResponse.Datum> mData;
    private LayoutInflater mInflater;
    private boolean isLoaderVisible = false;
    public String frg_typ;
    public PrefManager prefManager;
    int cat_id, sub_cat_id;
    /**
     * IDs of products marked as liked. The set lives only in this adapter, so every new adapter
     * starts with none liked.
     */
    private final Set<String> likedIds = new HashSet<>();

    // data is passed into the constructor
    public AdapterShoppingCategory(Context context, List<GetShoppingProductResponse.Datum> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception while binding, such as a null field reaching trim, is caught here. It
        // shows a Toast and logs, and views set after the failing line keep whatever an earlier
        // bind left in them.
        try {

            holder.txtTitle.setText(mData.get(position).getProductName().trim());
            holder.txtDiscount.setText(mData.get(position).getDiscount().trim());
            // The strike-through flag is OR-ed onto the existing paint flags, so re-binding a
            // recycled view keeps it set without clearing other flags.
            holder.txtactual_price.setPaintFlags(holder.txtactual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtactual_price.setText(mData.get(position).getAfterDiscount().trim());
            holder.txtprice.setText(context.getString(R.string.rs) + mData.get(position).getPrice().trim());

            // The text is the currency string plus the price, so the view hides only when that
            // combined text is empty.
            if (holder.txtprice.length() == 0) {
                holder.txtprice.setVisibility(View.GONE);
            } else {
                holder.txtprice.setVisibility(View.VISIBLE);
            }

            // Image URL is the fixed base address plus getImage1. The loading drawable shows while
            // fetching and also when the load fails.
            Picasso.get()
                    .load("https://www.shop-portal.example/" + mData.get(position).getImage1())
                    .transform(new RoundedCornersTransform(10, 10, 10, 10))
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .into(holder.imgIcon);

            // The heart state is kept per product, and set on every bind because the view is
            // recycled.
            holder.mHeartlike.setImageResource(likedIds.contains(mData.get(position).getID()) ? R.drawable.red_heart_icon : R.drawable.heart_icon);
            holder.mHeartlike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set.add returns false when the ID is already present, which turns one tap
                    // into a toggle. For an unliked ID "7", add succeeds and the heart turns red;
                    // a second tap fails the add, removes "7" and restores the outline icon.
                    if (likedIds.add(mData.get(position).getID())) {
                        holder.mHeartlike.setImageResource(R.drawable.red_heart_icon);
                    } else {
                        likedIds.remove(mData.get(position).getID());
                        holder.mHeartlike.setImageResource(R.drawable.heart_icon);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = mData.get(position).getID();

                    Intent intent = new Intent(context, ShoppingProductDescActivity.class);
                    intent.putExtra("product_id", id);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an
                    // Activity, such as an application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } catch (Exception ex) {
            Toast.makeText(context.getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("error_mdata", ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        ImageView mHeartlike;
        TextView txtTitle;
        TextView txtDiscount, txtprice, txthits, txtactual_price;
        RatingBar txtrating;

        ViewHolder(View itemView) {
            super(itemView);

            imgIcon = itemView.findViewById(R.id.iv_shop_cat);
            mHeartlike = itemView.findViewById(R.id.heartlike);
            txtTitle = itemView.findViewById(R.id.txt_cat_Title);
            txtprice = itemView.findViewById(R.id.product_price);
            txtactual_price = itemView.findViewById(R.id.product_actual_price);
            txtrating = itemView.findViewById(R.id.product_rating);
            txtrating.setNumStars(5);
            txtDiscount = itemView.findViewById(R.id.discount_product_price);

        }
    }


    /**
     * Removes entries one at a time from the front. With three items this makes three remove
     * calls, each sending notifyItemRemoved(0).
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Finds the item with indexOf, which uses equals. An item not in mData is ignored, and with
     * duplicates only the first match is removed.
     */
    public void remove(GetShoppingProductResponse.Datum item) {
        int position = mData.indexOf(item);

        if (position > -1) {
            mData.remove(position);
            notifyItemRemoved(position);
        }

    }

    GetShoppingProductResponse.Datum getItem(int pos) {

        return mData.get(pos);
    }


    /**
     * Drops the last entry only when it exists and is non-null. An empty list, or one ending in a
     * null entry, is left unchanged.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        if (mData.size() != 0) {
            int position = mData.size() - 1;
            GetShoppingProductResponse.Datum item = getItem(position);
            if (item != null) {
                mData.remove(position);
                notifyItemRemoved(position);
            }
        }
    }
}
