/*
 * Feeds suggestion strings to a list view from an internal list that setData replaces as a whole.
 * The count and the items are read from that list rather than from the ArrayAdapter's own storage.
 * Its filter returns the whole list unchanged for any non-null text, so the adapter always keeps
 * every stored entry.
 */
package com.EVRAREX.activity;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

class AutoSuggestAdapter extends ArrayAdapter<String> implements Filterable {

    private ArrayList<String> mlistData = new ArrayList<>();

    public AutoSuggestAdapter(Context context, int resource) {
        super(context, resource);
    }

    /**
     * The entries are copied into the list owned here. The filter then reads this same list, so it
     * must be filled before suggestions are wanted.
     */
    public void setData(ArrayList<String> list) {
        mlistData.clear();
        mlistData.addAll(list);
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Override
    public String getItem(int position) {
        return String.valueOf(mlistData.get(position));
    }

    public String getObject(int position) {
        return String.valueOf(mlistData.get(position));
    }

    @Override
    public Filter getFilter() {

        Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {

                    filterResults.values = mlistData;
                    filterResults.count = mlistData.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // A null constraint or an empty list gives a count of 0 and invalidates the views.
                // Otherwise the views are refreshed.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };

        return filter;
    }
}
