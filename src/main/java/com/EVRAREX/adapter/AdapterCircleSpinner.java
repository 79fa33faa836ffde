/*
 * Feeds a Spinner with circle names. The item count comes from the list given to ArrayAdapter, but
 * each name is read from AppController.circleList at the same position. The closed spinner draws
 * the name in the operator layout. The open drop-down draws it in the dialog layout and marks the
 * currently selected row with a checked radio icon.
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
import com.EVRAREX.controller.AppController;

import java.util.ArrayList;

public class AdapterCircleSpinner extends ArrayAdapter<String> {
    private final Context mContext;
    private final int mResource;
    private final LayoutInflater mInflater;
    private Spinner spinner;

    public AdapterCircleSpinner(@NonNull Context context, @LayoutRes int resource, ArrayList objects, Spinner spinner) {
        // objects only sets how many rows exist; the text comes from AppController.circleList, so
        // both lists must match in length and order or rows show the wrong circle.
        super(context, resource, 0, objects);

        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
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
     * Draws the closed spinner's view, inflating a new row on each call rather than reusing
     * convertView.
     */
    private View createIteview(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.layout_operator_main, parent, false);

        final TextView section_label = (TextView) view.findViewById(R.id.txt_operator);

        section_label.setText(AppController.circleList.get(position).getCircleName());

        return view;
    }

    private View createItemView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final View viewR = mInflater.inflate(R.layout.layout_spinner_dialog, parent, false);
        TextView textViewL = (TextView) viewR.findViewById(R.id.text1);
        textViewL.setText(AppController.circleList.get(position).getCircleName());
        // Rows are inflated fresh, so only the one at the spinner's selected position gets the
        // end-side radio icon.
        if (spinner.getSelectedItemPosition() == position) {
            textViewL.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio_button_checked_blue_24dp, 0);


        }

        return viewR;
    }


}
