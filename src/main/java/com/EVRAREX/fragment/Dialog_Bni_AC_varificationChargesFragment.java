/*
 * Shows caller-supplied HTML text in a dialog with a close button. The text comes in through the
 * constructor and is rendered when the view is created.
 */
package com.EVRAREX.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.EVRAREX.R;

public class Dialog_Bni_AC_varificationChargesFragment extends DialogFragment {
    private Button imgClose;
    private TextView txtTermsCon;
    private TextView txtTitle;

    /**
     * Starts empty, so a dialog built with the no-argument constructor shows no text.
     */
    public String mdata="";

    /**
     * Used by the fragment manager to recreate the dialog. The text is kept only in this field,
     * not in arguments, so a recreated dialog shows no text.
     */
    public Dialog_Bni_AC_varificationChargesFragment() {
    }

    /**
     * This is the constructor that supplies the text to show.
     */
    public Dialog_Bni_AC_varificationChargesFragment(String mdata) {
        this.mdata = mdata;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_bnif_ac_varification, container, false);
        binndView(view);
        return view;
    }

    private void binndView(View view) {
        txtTermsCon = view.findViewById(R.id.txt_bni_ac_varify);
        txtTitle = view.findViewById(R.id.txtTitle);


        // Rendered once when the view is built; changing mdata afterwards does not update the
        // view.
        txtTermsCon.setText(Html.fromHtml(mdata));

        imgClose = view.findViewById(R.id.txt_close);
        // Clicking the close button dismisses the dialog.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns the default dialog unchanged, so the inflated view is its content.
        return super.onCreateDialog(savedInstanceState);
    }
}
