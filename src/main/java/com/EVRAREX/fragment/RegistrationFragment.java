/*
 * Collects a name, mobile number, email and password and validates them in that order when the
 * floating submit button is tapped. The first failing field gets an error on its TextInputLayout,
 * and the later fields are not checked. When every check passes, a "Success" toast is shown;
 * nothing is stored or sent. newInstance packs two strings into the arguments bundle.
 */
package com.EVRAREX.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.utils.Utitlity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RegistrationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RegistrationFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private TextInputEditText edt_name,edtMobile,edtEmail,edtPassword;
    private TextInputLayout input_name,input_mobile,input_email,input_password;
    private FloatingActionButton fb_submit;


    public RegistrationFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments under ARG_PARAM1 and ARG_PARAM2, so they survive the
     * framework recreating the fragment through the empty constructor.
     */
    public static RegistrationFragment newInstance(String param1, String param2) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        bindView(view);
        // Set after bindView because fb_submit is only assigned there.
        fb_submit.setOnClickListener(this);
        return view;
    }

    private void bindView(View view) {
        edt_name=view.findViewById(R.id.edt_name);
        edtMobile=view.findViewById(R.id.edt_Mobile);
        edtEmail=view.findViewById(R.id.edt_Email);
        edtPassword=view.findViewById(R.id.edt_Password);
        input_name=view.findViewById(R.id.input_Name);
        input_mobile=view.findViewById(R.id.input_MobileNo);
        input_email=view.findViewById(R.id.input_Email);
        input_password=view.findViewById(R.id.input_Password);
        fb_submit=view.findViewById(R.id.fb_submit);
    }

    @Override
    public void onClick(View v) {
        // All four errors are cleared first, so after each tap only the field that fails this time
        // shows an error.
        input_name.setErrorEnabled(false);
        input_name.setError("");
        input_mobile.setErrorEnabled(false);
        input_mobile.setError("");
        input_email.setErrorEnabled(false);
        input_email.setError("");
        input_password.setErrorEnabled(false);
        input_password.setError("");
        // Only the submit button's id is handled; clicks from any other view leave every field
        // without an error.
        switch (v.getId()) {
            case R.id.fb_submit:
                // A name passes if it has at least one non-space character.
                if (edt_name.getText().toString() != null && !edt_name.getText().toString().trim().isEmpty() && edt_name.getText().toString().trim().length()>0){

                    // Only the trimmed length is checked: " 9876543210 " passes with 10
                    // characters, while 9 characters fail.
                    if (edtMobile.getText().toString() != null && !edtMobile.getText().toString().trim().isEmpty() && edtMobile.getText().toString().trim().length() ==10) {

                        // The email must be non-empty after trimming and pass Utitlity's
                        // checkEmailValidation.
                        if(edtEmail.getText().toString() != null && !edtEmail.getText().toString().trim().isEmpty() &&
                                Utitlity.getInstance().checkEmailValidation(edtEmail.getText().toString().trim())){

                            // The success toast is shown when checkPasswordValidation returns
                            // false for the trimmed password; a true result shows the pattern hint
                            // as an error.
                            if(edtPassword.getText().toString() != null && !Utitlity.getInstance().checkPasswordValidation(edtPassword.getText().toString().trim())){

                                // This is the only result of a fully valid form; no request is
                                // made.
                                Toast.makeText(getActivity(),"Success",Toast.LENGTH_SHORT).show();

                            }else{
                                input_password.setErrorEnabled(true);
                                input_password.setError("Enter this pattern password - SH,@#,34 min 6 Character");
                            }


                        }else{
                            input_email.setError("Enter Valid Email");
                            input_email.setErrorEnabled(true);
                        }

                    } else {
                        input_mobile.setError("Enter Valid Mobile Number");
                        input_mobile.setErrorEnabled(true);
                    }

                }else{
                    input_name.setError("Enter Valid Name");
                    input_name.setErrorEnabled(true);
                }
                break;
        }
    }
}
