/*
 * Shows the signed-in member's profile using values saved in PrefManager. Picasso loads the
 * profile image with rounded corners, and the text fields are filled from a DataBean that Gson
 * parses from the stored CompletedProfile_ JSON. onCreateView calls bindView first, which sets
 * context, prefManager and the view references, and then bindData, which depends on them.
 */
package com.EVRAREX.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.RoundedCornersTransform;
import com.EVRAREX.web_service.model.GetLoginDetailResponseBean;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class ProfileFragment extends Fragment {
    private TextView txtName, txtMobile, txtEmail, txtAddress, txtLstogin, txtMemberId, txt_member_expiry_date, txt_member_remaining_date;
    private ImageView img_profile;
    private PrefManager prefManager;
    private Context context;

    public ProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // bindView must run before bindData, because bindData uses prefManager and the bound
        // views.
        bindView(view);
        bindData();
        return view;
    }

    private void bindData() {
        // The stored MemberImage path is appended to a fixed base address; person_img is shown
        // while loading and if the load fails, and all four corners are rounded with radius 10.
        Picasso.get()
                .load("https://www.sampleportal.example/" + prefManager.getString("MemberImage"))
                .transform(new RoundedCornersTransform(10, 10, 10, 10))
                .placeholder(R.drawable.person_img)
                .error(R.drawable.person_img)
                .into(img_profile);

        // If nothing is stored under CompletedProfile_, Gson returns null and every text field
        // keeps its layout text.
        GetLoginDetailResponseBean.DataBean dataBean = new Gson().fromJson(prefManager.getString("CompletedProfile_"), GetLoginDetailResponseBean.DataBean.class);
        if (dataBean != null) {
            txtLstogin.setText("Last Login : " + dataBean.getLastLoginDate());
            txtName.setText(dataBean.getFirstName() + " " + dataBean.getLastName());

            txtMobile.setText("" + dataBean.getMobile());
            txtEmail.setText("" + dataBean.getEmailID());

            // Builds the address from whichever parts are present. For example, address A, city B,
            // state C, country D and ZIP E give A, a new line, B, C, D, then a comma, a new line
            // and E.
            StringBuilder _strbulder_Pst_address = new StringBuilder();


            if (dataBean.getP_Address() != null && !dataBean.getP_Address().equalsIgnoreCase("")) {
                _strbulder_Pst_address.append(dataBean.getP_Address() + "\n");
            }

            // State and country are appended only together with a non-empty city, with no checks
            // of their own.
            if (dataBean.getP_CityName() != null && !dataBean.getP_CityName().equalsIgnoreCase("")) {
                _strbulder_Pst_address.append(dataBean.getP_CityName() + ", ");
                _strbulder_Pst_address.append(dataBean.getP_StateName() + ", ");
                _strbulder_Pst_address.append(dataBean.getP_CountryName());
            }


            // The ZIP code goes on its own line after a comma, even when no address or city came
            // before it.
            if (dataBean.getP_ZIP() != null && !dataBean.getP_ZIP().equalsIgnoreCase("")) {
                _strbulder_Pst_address.append(",\n" + dataBean.getP_ZIP());
            }


            txtAddress.setText("" + _strbulder_Pst_address.toString());

            txtMemberId.setText("" + dataBean.getMemberID());

            txt_member_remaining_date.setText("Remaining Days :" +dataBean.getRemainingDays());

            txt_member_expiry_date.setText("Expiry Date :" + dataBean.getExpiryDate());
        }
    }

    private void bindView(View view) {
        context = getActivity();
        prefManager = new PrefManager(context);
        img_profile = view.findViewById(R.id.img_profile);
        txtLstogin = view.findViewById(R.id.txtLastLogin);
        txtName = view.findViewById(R.id.txtPFName);
        txtMobile = view.findViewById(R.id.txtPFMobile);
        txtEmail = view.findViewById(R.id.txtPFEmail);
        txtAddress = view.findViewById(R.id.txtPFAddress);
        txtMemberId = view.findViewById(R.id.txt_memberID);

        txt_member_remaining_date = view.findViewById(R.id.txt_member_remaining_date);
        txt_member_expiry_date = view.findViewById(R.id.txt_member_expiry_date);

    }
}
