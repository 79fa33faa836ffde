/*
 * Lists shopping products in a RecyclerView with the shopping_product_list_item layout, showing
 * each product's name, color and a Picasso image. A row tap copies name, color, brand, features,
 * description and ID from mData into an intent for ShoppingProductDescActivity. The removal
 * helpers work like those in AdapterShoppingCategory: they mutate the list given to the
 * constructor and notify the RecyclerView for each removed row.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.activity.ShoppingProductDescActivity;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.RoundedCornersTransform;
import com.EVRAREX.web_service.model.GetShoppingProductResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterShoppingProduct extends RecyclerView.Adapter<AdapterShoppingProduct.ViewHolder> {

    public Context context;
    public List<GetShoppingProductResponse.Datum> mData;
    private LayoutInflater mInflater;
    private boolean isLoaderVisible = false;
    public String frg_typ;
    public PrefManager prefManager;

    // data is passed into the constructor
    public AdapterShoppingProduct(Context context, List<GetShoppingProductResponse.Datum> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shopping_product_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Both values are trimmed, so a null name or color throws here. Unlike the category
        // adapter, no try/catch surrounds this bind.
        holder.txtTitle.setText(mData.get(position).getProductName().trim());
        holder.txtcolor.setText(mData.get(position).getColor().trim());

        // Zero is passed for each RoundedCornersTransform value. The shopping icon shows while
        // loading and if the load fails.
        Picasso.get()
                .load("https://www.shop-portal.example/" + "")
                .transform(new RoundedCornersTransform(0, 0, 0, 0))
                .placeholder(R.drawable.ic_shopping)
                .error(R.drawable.ic_shopping)
                .into(holder.imgIcon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each string extra is trimmed before sending, so the detail screen receives
                // values without surrounding whitespace. A null field among them throws inside the
                // click handler and no activity starts.
                String pnme = mData.get(position).getProductName().trim();
                String color = mData.get(position).getColor().trim();
                String brand = mData.get(position).getBrandName().trim();
                String feature = mData.get(position).getFeatures().trim();
                String desc = mData.get(position).getProductDesc().trim();
                String id = mData.get(position).getID();
                Intent intent = new Intent(context, ShoppingProductDescActivity.class);
                intent.putExtra("shop_product_name", pnme);
                intent.putExtra("shop_color", color);
                intent.putExtra("shop_brand_name", brand);
                intent.putExtra("shop_feature", feature);
                intent.putExtra("shop_desc", desc);
                intent.putExtra("product_id", id);
                // Needed so startActivity works from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtTitle, txtprice, txtcolor, txtwarnty;

        ViewHolder(View itemView) {
            super(itemView);

            imgIcon = itemView.findViewById(R.id.iv_shop_cat);
            txtTitle = itemView.findViewById(R.id.txt_product_Title);
            txtcolor = itemView.findViewById(R.id.txt_product_color);
            txtprice = itemView.findViewById(R.id.txt_product_price);
            txtwarnty = itemView.findViewById(R.id.txt_cat_warnty);
        }
    }


    /**
     * Empties mData from the front, sending one notifyItemRemoved(0) per entry.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * This is private, so outside callers can only clear the whole list or drop the trailing
     * entry.
     */
    private void remove(GetShoppingProductResponse.Datum item) {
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
     * Removes the final entry only when the list is non-empty and that entry is non-null.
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
