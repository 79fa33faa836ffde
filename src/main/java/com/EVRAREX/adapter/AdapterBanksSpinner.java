/*
 * Feeds a Spinner with bank names from a list of GetDownBankDetailsResponseBean.DataBean entries.
 * The same list is handed to ArrayAdapter, which supplies the item count, and is kept as items so
 * names can be read by position. The closed spinner draws the name in the operator layout. The
 * open drop-down draws it in the dialog layout and marks the row at the spinner's current
 * selection with a checked radio icon.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.EVRAREX.R;
import com.EVRAREX.web_service.model.GetDownBankDetailsResponseBean;

import java.util.ArrayList;

public class AdapterBanksSpinner extends ArrayAdapter<String> {
    private final Context mContext;
    private final ArrayList<GetDownBankDetailsResponseBean.DataBean> items;
    private final int mResource;
    private final LayoutInflater mInflater;
    private Spinner spinner;

    /**
     * The raw list must hold DataBean entries, since items is read through getBank_name; the
     * spinner is kept only to read its selected position while drawing drop-down rows.
     */
    public AdapterBanksSpinner(@NonNull Context context, @LayoutRes int resource, ArrayList objects, Spinner spinner) {
        super(context, resource, 0, objects);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        items = objects;
        this.spinner = spinner;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createIteview(position, convertView, parent);
    }

    /**
     * Draws the closed spinner's view; convertView is ignored, so every call inflates a new row.
     */
    private View createIteview(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.layout_operator_main, parent, false);

        final TextView section_label = view.findViewById(R.id.txt_operator);
        section_label.setText(items.get(position).getBank_name());

        return view;
    }

    private View createItemView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final View viewR = mInflater.inflate(R.layout.layout_spinner_dialog, parent, false);
        TextView textViewL = viewR.findViewById(R.id.text1);
        textViewL.setText(items.get(position).getBank_name());
        // Because each drop-down row is freshly inflated, only the row matching the current
        // selection carries the end-side radio icon, and no other row keeps it.
        if (spinner.getSelectedItemPosition() == position) {
            textViewL.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio_button_checked_blue_24dp, 0);


        }

        return viewR;
    }


}
