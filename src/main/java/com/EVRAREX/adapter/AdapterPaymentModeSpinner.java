/*
 * Supplies payment mode choices to a Spinner, labelling each entry with its mode name. getView
 * renders the closed face from one layout, and getDropDownView renders popup rows from another;
 * both read the same items list by position. The Spinner passed to the constructor is queried
 * during drop-down rendering, so only the currently selected row is drawn with a check icon. A new
 * view is inflated on each call.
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

public class AdapterPaymentModeSpinner extends ArrayAdapter<String> {
    private final Context mContext;
    /**
     * This is the list given to the superclass as well, so the count and the labels stay aligned.
     */
    private final ArrayList<GetParentBankResponseBean.DataBean.PaymentModeArrayBean> items;
    private final int mResource;
    private final LayoutInflater mInflater;
    /**
     * Used only to read the selected position when drop-down rows are drawn.
     */
    private Spinner spinner;

    public AdapterPaymentModeSpinner(Context context, int textViewResourceId, ArrayList objects, Spinner spinner) {
        // The superclass holds the list for its count; its layout ids are not used, because both
        // view methods are overridden.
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
        // The collapsed face shows only the mode name.
        txt_operator.setText(items.get(position).getModeName());
        ImageView img_operator=(ImageView)view.findViewById(R.id.img_operator);

        return view;

    }

    private View createItemView(int position, View convertView, ViewGroup parent){
        final View view = mInflater.inflate(R.layout.layout_spinner_dialog, parent, false);
        final TextView text = (TextView) view.findViewById(R.id.text1);
        // A popup row shows the mode name in text1, the view that receives the selection check
        // below.
        text.setText(items.get(position).getModeName());
        ImageView img_operator=(ImageView)view.findViewById(R.id.img_operator);

        // Mark the currently selected item with a check icon
        if (spinner.getSelectedItemPosition() == position){
            // A row gets the right-hand check drawable only when its position matches the
            // spinner's selection.
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio_button_checked_blue_24dp, 0);
        }

        return view;
    }

}
