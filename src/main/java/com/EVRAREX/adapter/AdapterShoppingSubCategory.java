/*
 * Lists shopping subcategories with name, HTML-rendered description, last-update text and icon,
 * using the shopping_list_item layout. A tap opens ShoppingProductActivity with the subcategory ID
 * under "Id" and its name under "cat_subname", leading from a subcategory to its products. clear,
 * remove and removeLoading work on the constructor's list and notify each removed position.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.activity.ShoppingProductActivity;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.RoundedCornersTransform;
import com.EVRAREX.web_service.model.ShoppingSubCategoryResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterShoppingSubCategory extends RecyclerView.Adapter<AdapterShoppingSubCategory.ViewHolder> {

    public Context context;
    public List<ShoppingSubCategoryResponse.Datum> mData;
    private LayoutInflater mInflater;
    private boolean isLoaderVisible = false;
    public String frg_typ;
    public PrefManager prefManager;

    // data is passed into the constructor
    public AdapterShoppingSubCategory(Context context, List<ShoppingSubCategoryResponse.Datum> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shopping_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.txtTitle.setText(mData.get(position).getSubCategoryName().trim());

        // Html.fromHtml turns markup into styled text. The length check below measures this
        // rendered result, not the raw string, and hides the view when it is empty.
        holder.txtDesc.setText(Html.fromHtml(mData.get(position).getSubCategoryDesc().trim()));
        if (holder.txtDesc.length() == 0) {
            holder.txtDesc.setVisibility(View.GONE);
        } else {
            holder.txtDesc.setVisibility(View.VISIBLE);
        }
        // The last-update value is shown as received, trimmed, with no date parsing.
        holder.txtDate.setText(mData.get(position).getLastUpdate().trim());

        // Icon URL is the base address plus getSubCategoryIcon. ic_shopping shows while loading
        // and on error.
        Picasso.get()
                .load("https://www.shop-portal.example/" + mData.get(position).getSubCategoryIcon())
                .transform(new RoundedCornersTransform(10, 10, 10, 10))
                .placeholder(R.drawable.ic_shopping)
                .error(R.drawable.ic_shopping)
                .into(holder.imgIcon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = mData.get(position).getID();
                // The name is sent untrimmed, unlike the title shown in the row.
                String cat_sub_name = mData.get(position).getSubCategoryName();
                Intent intent = new Intent(context, ShoppingProductActivity.class);
                intent.putExtra("Id", id);
                intent.putExtra("cat_subname", cat_sub_name);
                // Lets startActivity run from a non-Activity context.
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
        TextView txtTitle, txtDesc, txtDate;

        ViewHolder(View itemView) {
            super(itemView);

            imgIcon = itemView.findViewById(R.id.iv_shop_cat);
            txtTitle = itemView.findViewById(R.id.txt_cat_Title);
            txtDesc = itemView.findViewById(R.id.txt_cat_desc);
            txtDate = itemView.findViewById(R.id.txt_cat_Date);
        }
    }


    /**
     * Removes from the front until empty, one notification per entry.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Looks the item up by equals and ignores items not in the list.
     */
    private void remove(ShoppingSubCategoryResponse.Datum item) {
        int position = mData.indexOf(item);

        if (position > -1) {
            mData.remove(position);
            notifyItemRemoved(position);
        }

    }

    ShoppingSubCategoryResponse.Datum getItem(int pos) {

        return mData.get(pos);
    }


    /**
     * Drops the trailing entry when the list is non-empty and that entry is non-null.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        if (mData.size() != 0) {
            int position = mData.size() - 1;
            ShoppingSubCategoryResponse.Datum item = getItem(position);
            if (item != null) {
                mData.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

}
