/*
 * Spinner adapter for downline member records. getView shows the member name in
 * layout_operator_main for the closed spinner. getDropDownView builds each drop-down row from
 * layout_spinner_dialog, hides that layout's operator image, and marks the row matching the
 * spinner's current selection with a checked radio drawable. Both paths inflate a fresh view per
 * call and ignore convertView.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.EVRAREX.R;
import com.EVRAREX.web_service.model.GetDownlineMemberListResponseBean;

import java.util.ArrayList;

public class AdapterDownlineMemberSpinner extends ArrayAdapter<String> {

    private final Context mContext;
    private final ArrayList<GetDownlineMemberListResponseBean.DataBean> items;
    private final int mResource;
    private final LayoutInflater mInflater;
    /**
     * Consulted only while building drop-down rows, to compare each position with the current
     * selection.
     */
    private Spinner spinner;

    /**
     * The raw list backs both ArrayAdapter's count and the typed items field. Each element must be
     * a GetDownlineMemberListResponseBean.DataBean, or reading the member name fails with a cast
     * error.
     */
    public AdapterDownlineMemberSpinner(@NonNull Context context, int resource, @NonNull ArrayList objects, Spinner spinner) {
        // A text view id of 0 is never used by ArrayAdapter here, since both view-building methods
        // are overridden.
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

    private View createIteview(int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.layout_operator_main, parent, false);
        TextView txtOperator = view.findViewById(R.id.txt_operator);
        txtOperator.setText(items.get(position).getMemberName());

        ImageView imgOperator = view.findViewById(R.id.img_operator);
        return view;
    }

    /**
     * Called for each drop-down row; the row is rebuilt from scratch, so no state carries over
     * from earlier rows.
     */
    private View createItemView(final int position, final View convertView, final ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.layout_spinner_dialog, parent, false);

        TextView textView = view.findViewById(R.id.text1);
        textView.setText(items.get(position).getMemberName());

        ImageView imgOperator = view.findViewById(R.id.img_operator);

        // The drop-down list shows names only; the image view from the shared layout is removed
        // from layout, not just made invisible.
        imgOperator.setVisibility(View.GONE);
        // Only the row whose position equals the selection gets the drawable; fresh inflation
        // leaves every other row unmarked.
        if (spinner.getSelectedItemPosition() == position) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio_button_checked_blue_24dp, 0);
        }
        return view;
    }
}
