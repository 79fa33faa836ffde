/*
 * Shows shopping categories in a RecyclerView, one card per ShoppingCategoryResponse.Datum.
 * Binding trims and sets the title and last-update text, renders the description from HTML (hiding
 * it when empty), and loads a rounded icon with Picasso. Besides binding, the adapter can empty
 * its list row by row through clear, or drop the final entry through removeLoading. Each of these
 * sends a per-item removal notice, so the view animates the removal.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.RoundedCornersTransform;
import com.EVRAREX.web_service.model.ShoppingCategoryResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterShopping extends RecyclerView.Adapter<AdapterShopping.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * This is the list given at construction and is changed in place by clear and removeLoading,
     * so the caller sees the same removals.
     */
    public List<ShoppingCategoryResponse.Datum> mData;

    /**
     * Only removeLoading writes this flag, and it sets it to false.
     */
    private boolean isLoaderVisible = false;
    public String frg_typ;

    public PrefManager prefManager;

    public Context context;

    public AdapterShopping(Context context, List<ShoppingCategoryResponse.Datum> data){
        this.mInflater = LayoutInflater.from(context);
        this.mData=data;
        this.context=context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shopping_list_item, parent, false);
        return new AdapterShopping.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        bindData(holder,position);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void clear() {
        // Each pass removes the current first item and notifies position 0, so a list of 3 items
        // produces three removals at position 0 before getItemCount reaches 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private void remove(ShoppingCategoryResponse.Datum r) {
        // The item is found again with indexOf, which uses equals. A result of -1 means it is
        // absent, and nothing is removed or notified.
        int position = mData.indexOf(r);
        if (position > -1) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    ShoppingCategoryResponse.Datum getItem(int position) {
        return mData.get(position);
    }




    /**
     * Drops the last entry when the list is not empty and that entry is not null; an empty list is
     * left unchanged.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        if (mData.size() != 0) {
            int position = mData.size() - 1;
            ShoppingCategoryResponse.Datum item = getItem(position);
            if (item != null) {
                mData.remove(position);
                notifyItemRemoved(position);
            }
        }

    }

    private void bindData(final ViewHolder holder, final int position) {
        // getCategoryName must not be null here, because trim is called on it.
        holder.txtTitle.setText(mData.get(position).getCategoryName().trim());
        // The HTML description is parsed into styled text before it is set.
        holder.txtdesc.setText(Html.fromHtml(mData.get(position).getCategoryDesc().trim()));
        // The length of the rendered text decides visibility, so a description of "" becomes GONE.
        // The else branch restores VISIBLE, because holders are reused for other rows.
        if (holder.txtdesc.length() == 0){
            holder.txtdesc.setVisibility(View.GONE);
        }else {
            holder.txtdesc.setVisibility(View.VISIBLE);
        }

        holder.txtDate.setText(mData.get(position).getLastUpdate().trim());

        // The icon name is appended to a fixed base URL and drawn with rounded corners. The
        // shopping icon stands in while the image loads and also if loading fails.
        Picasso.get().load("https://www.rechargeportal.example/"+mData.get(position).getCategoryIcon())
                .transform(new RoundedCornersTransform(10,10,10, 10))
                .placeholder(R.drawable.ic_shopping)
                .error(R.drawable.ic_shopping)
                .into(holder.imgIcon);


    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgIcon;
        /**
         * These are found once per holder and reused on every bind.
         */
        TextView txtTitle, txtdesc,txtDate;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.iv_shop_cat);
            txtTitle = itemView.findViewById(R.id.txt_cat_Title);
            txtdesc=itemView.findViewById(R.id.txt_cat_desc);
            txtDate=itemView.findViewById(R.id.txt_cat_Date);

        }
    }

}
