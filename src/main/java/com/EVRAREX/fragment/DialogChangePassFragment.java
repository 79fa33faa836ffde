/*
 * Shows password or PIN rules in a dialog. The "Frag_Type" integer argument picks the password
 * text and title when it equals Constants.ChangePassword, and the PIN text and title for any other
 * value; the close image dismisses the dialog.
 */
package com.EVRAREX.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.EVRAREX.R;
import com.EVRAREX.utils.Constants;

public class DialogChangePassFragment extends DialogFragment {
    private ImageView imgClose;
    private TextView txtTermsCon;
    private TextView txtTitle;

    String messge;
    /**
     * HTML bullet lists rendered by Html.fromHtml. The doubled backslash in the Java literal puts
     * a single backslash in the displayed text.
     */
    private static final String termsCondiPass = "<ul><li>Password should be a mix of alphabets and numerals or alphabets and special characters($#^@\\&%_.~!*) without any space in between.</li><li>The password length should be between 8 to 20 characters.</li><li>New password cannot be the same as any of the last three login password.</li></ul>";
    private static final String termsCondiPin = "<ul><li>Pin should be numeric only.</li><li>The pin length should be 4 characters.</li><li>New pin cannot be the same as any of the last three login pin.</li></ul>";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_change_pass, container, false);
        binndView(view);
        return view;
    }

    private void binndView(View view) {
        txtTermsCon = view.findViewById(R.id.txt_termsCondition);
        txtTitle = view.findViewById(R.id.txtTitle);

        // The fragment must be created with arguments. A missing key makes getInt return 0, which
        // selects the password text only if Constants.ChangePassword is 0.
        int mValue = getArguments().getInt("Frag_Type");
        if (mValue == Constants.ChangePassword) {
            txtTermsCon.setText(Html.fromHtml(termsCondiPass));
            txtTitle.setText("Please keep these in mind while changing your password");
        } else {
            txtTermsCon.setText(Html.fromHtml(termsCondiPin));
            txtTitle.setText("Please keep these in mind while changing your PIN");
        }

        imgClose = view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog; nothing is returned to the caller.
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
