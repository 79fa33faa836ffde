/*
 * Supplies state names to a Spinner from a list of GetStateCodeResponseBean.DataBean. getView
 * builds the closed spinner face from layout_operator_main. getDropDownView builds each open-list
 * row from layout_spinner_dialog and puts a checked radio drawable on the row matching the
 * spinner's current selection. Both inflate a new view on every call and hide the operator image.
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

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.EVRAREX.R;
import com.EVRAREX.web_service.model.GetStateCodeResponseBean;

import java.util.ArrayList;

public class AdapterStateSpinner extends ArrayAdapter<String> {

    private final Context mContext;
    private final ArrayList<GetStateCodeResponseBean.DataBean> items;
    private final int mResource;
    private final LayoutInflater mInflater;
    private Spinner spinner;

    // parametrized constructor for initialising values
    public AdapterStateSpinner(@NonNull Context context,
                               @LayoutRes int resource, ArrayList items, Spinner spinner) {
        // A text view resource ID of 0 has no effect here, because both getView and
        // getDropDownView are overridden.
        super(context, resource, 0, items);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        this.items = items;
        this.spinner = spinner;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView,
                                @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createIteview(position, convertView, parent);
    }

    private View createIteview(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.layout_operator_main, parent, false);

        TextView txtName = view.findViewById(R.id.txt_operator);
        txtName.setText(items.get(position).getStateName());

        ImageView img_operator = view.findViewById(R.id.img_operator);
        img_operator.setVisibility(View.GONE);

        return view;
    }

    private View createItemView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        final View view = mInflater.inflate(R.layout.layout_spinner_dialog, parent, false);

        TextView txtName = view.findViewById(R.id.text1);
        txtName.setText(items.get(position).getStateName());

        ImageView img_operator = view.findViewById(R.id.img_operator);
        img_operator.setVisibility(View.GONE);

        // Compares against the spinner's live selection, so the check mark follows the last chosen
        // state each time the list opens. Other rows get no drawable because each row is freshly
        // inflated.
        if (spinner.getSelectedItemPosition() == position) {
            txtName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio_button_checked_blue_24dp, 0);
        }

        return view;
    }
}
