/*
 * Adapts the parent bank entries for a Spinner. The first entry is labelled by bank name alone,
 * and every later entry adds its account number. getView fills the closed spinner face from one
 * layout, and getDropDownView fills popup rows from another; both index the same items list. The
 * Spinner handed in supplies the selected position, so the matching drop-down row gets a check
 * icon. Each call inflates a new view.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.EVRAREX.R;
import com.EVRAREX.web_service.model.GetParentBankResponseBean;

import java.util.ArrayList;

public class AdapterParentBankNameSpinner extends ArrayAdapter<String> {
    private final Context mContext;
    /**
     * This is the same list passed to the superclass, so the row count and the labels come from
     * one source.
     */
    private final ArrayList<GetParentBankResponseBean.DataBean.ParentBankArrayBean> items;
    private final int mResource;
    private final LayoutInflater mInflater;
    /**
     * Read during drop-down rendering to find which row is currently selected.
     */
    private Spinner spinner;

    public AdapterParentBankNameSpinner(Context context, int textViewResourceId, ArrayList objects, Spinner spinner) {
        // The superclass gets the list for its count; its layout ids go unused, because both view
        // methods are overridden.
        super(context, textViewResourceId, 0, objects);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = textViewResourceId;
        items = objects;
        this.spinner=spinner;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createIteview(position, convertView, parent);
    }

    private View createIteview(int position, View convertView, ViewGroup parent){
        final View view = mInflater.inflate(R.layout.layout_operator_main, parent, false);
        final TextView txt_operator = (TextView) view.findViewById(R.id.txt_operator);
        // Position 0 shows only the bank name. Later positions append the account number in
        // brackets, so bank "X" with account "123" reads "X[123]".
        if (position==0)
            txt_operator.setText(items.get(position).getBankName());
        else
            txt_operator.setText(items.get(position).getBankName()+"["+items.get(position).getAccountNumber()+"]");
        ImageView img_operator=(ImageView)view.findViewById(R.id.img_operator);

        return view;

    }

    private View createItemView(int position, View convertView, ViewGroup parent){
        final View view = mInflater.inflate(R.layout.layout_spinner_dialog, parent, false);
        final TextView text = (TextView) view.findViewById(R.id.text1);

        // Uses the same labelling rule as the collapsed view, so the popup and the closed face
        // agree for any position.
        if (position==0)
            text.setText(items.get(position).getBankName());
        else
            text.setText(items.get(position).getBankName()+"["+items.get(position).getAccountNumber()+"]");

        ImageView img_operator=(ImageView)view.findViewById(R.id.img_operator);

        // Mark the currently selected item with a check icon
        if (spinner.getSelectedItemPosition() == position){
            // Puts the check drawable on the right of the row whose position equals the spinner's
            // selected position.
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio_button_checked_blue_24dp, 0);
        }

        return view;
    }

}
