/*
 * Adapts a list of dashboard operator entries for a Spinner, showing each operator's name and,
 * when one is given, its image fetched with Picasso. getView builds the closed spinner face from
 * one layout, and getDropDownView builds the popup rows from another; both read the same items
 * list by position. During drop-down rendering the adapter asks the Spinner it was given for its
 * current selection, so that only the matching row gets a check icon. Each call inflates a new
 * view.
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
import com.EVRAREX.web_service.model.GetDashboardResponseBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterOperatorSpinner extends ArrayAdapter<String> {
    private final Context mContext;
    /**
     * This is the list given to the ArrayAdapter superclass, so the item count comes from it,
     * while rendering reads operator fields from it directly.
     */
    private final ArrayList<GetDashboardResponseBean.DataBean.OperatorArrayBean> items;
    private final int mResource;
    private final LayoutInflater mInflater;
    /**
     * Kept only so drop-down rows can compare their position with the spinner's current selection.
     */
    private Spinner spinner;

    public AdapterOperatorSpinner(Context context, int textViewResourceId, ArrayList objects, Spinner spinner) {
        // Handing objects to the superclass keeps getCount in step with items; the layout ids it
        // receives are not used for drawing, because both view methods are overridden here.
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

    /**
     * Builds the collapsed spinner face, which has the operator name and an optional image but no
     * selection mark.
     */
    private View createIteview(int position, View convertView, ViewGroup parent){
        final View view = mInflater.inflate(R.layout.layout_operator_main, parent, false);
        final TextView txt_operator = (TextView) view.findViewById(R.id.txt_operator);
        txt_operator.setText(items.get(position).getOperatorName());
        ImageView img_operator=(ImageView)view.findViewById(R.id.img_operator);

        // The image is loaded only when the image name is non-null and not empty; for example, an
        // operatorImage of "" skips the load and leaves the ImageView as the layout defines it.
        if (items.get(position).getOperatorImage() != null && !items.get(position).getOperatorImage().equalsIgnoreCase("")){
            // The image name is appended to a fixed base URL, and fit() scales the image to the
            // ImageView's measured size.
            Picasso.get().load("https://www.rechargeportal.example/"+items.get(position).getOperatorImage()).fit().into(img_operator);
        }

        return view;

    }

    /**
     * Builds one popup row: the name goes into text1, the image is loaded as in the collapsed
     * view, and a check drawable marks the selected row.
     */
    private View createItemView(int position, View convertView, ViewGroup parent){
        final View view = mInflater.inflate(R.layout.layout_spinner_dialog, parent, false);
        final TextView text = (TextView) view.findViewById(R.id.text1);
        text.setText(items.get(position).getOperatorName());
        ImageView img_operator=(ImageView)view.findViewById(R.id.img_operator);

        if (items.get(position).getOperatorImage() != null && !items.get(position).getOperatorImage().equalsIgnoreCase("")){
            Picasso.get().load("https://www.rechargeportal.example/"+items.get(position).getOperatorImage()).fit().into(img_operator);
        }

        // Mark the currently selected item with a check icon
        if (spinner.getSelectedItemPosition() == position){
            // Only the right-hand compound drawable is set. Other rows are freshly inflated, so
            // they never carry an old check; with the selection at position 2, only row 2 shows
            // it.
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio_button_checked_blue_24dp, 0);
        }

        return view;
    }

}
