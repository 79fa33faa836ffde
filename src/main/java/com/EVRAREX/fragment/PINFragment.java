/*
 * Runs the PIN step of the login flow inside LoginActivity. The user types four single characters,
 * which are sent together with the stored login ID and password to a remote check; on success the
 * returned member details are saved and MainActivity opens. bindView wires the views, the
 * focus-moving watchers, the terms link and the social icons, and then requests the social links,
 * whose callback hides icons that have no link. The submit button and the fourth box's watcher
 * both go through checkConnection. checkConnection requires the terms checkbox and a network
 * before it calls verifyTPIN. Several handlers cast the host activity to LoginActivity, so the
 * fragment must be shown there.
 */
package com.EVRAREX.fragment;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.activity.LoginActivity;
import com.EVRAREX.activity.MainActivity;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetLoginDetailResponseBean;
import com.EVRAREX.web_service.model.SocialLinksResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PINFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys used by newInstance; onCreate reads their values back into mParam1 and
     * mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Set from getActivity in bindView and reused for the dialogs, PrefManager and the
     * MainActivity intent.
     */
    public Context context;
    /**
     * One dialog is shared by verifyTPIN and getSocialLinks; each shows it on start and dismisses
     * it in both callbacks.
     */
    public ProgressDialog progressDialog;
    public PrefManager prefManager;
    /**
     * Four one-character boxes; verifyTPIN joins them in order 1 to 4 to form the PIN.
     */
    public EditText edt_PIN1, edt_PIN2, edt_PIN3, edt_PIN4;
    private TextView txtForgotPin, txtWlcmBack, iagreetv, connectTitle;
    private FloatingActionButton btn_Submit;
    private AppCompatCheckBox checkbox;
    private ImageView fbLink, googleLink, twitterLink, linkdnLink, instaLink, skypeLink;
    /**
     * Stays null until getSocialLinks gets a body with data; onClick ignores social icon taps
     * while it is null.
     */
    SocialLinksResponse socialLinksResponse;
    /**
     * Counts how many of the six social icons were hidden for an empty link.
     */
    int isAnySocial = 0;


    public PINFragment() {
        // Required empty public constructor
    }

    /**
     * Putting the values in the arguments Bundle lets onCreate recover them if the system
     * recreates the fragment.
     */
    public static PINFragment newInstance(String param1, String param2) {
        PINFragment fragment = new PINFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pin, container, false);
        // bindView runs before the view is returned, so every listener and the social-links
        // request are set up on creation.
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        context = getActivity();
        prefManager = new PrefManager(context);
        edt_PIN1 = view.findViewById(R.id.ed_Pin1);
        edt_PIN2 = view.findViewById(R.id.ed_Pin2);
        edt_PIN3 = view.findViewById(R.id.ed_Pin3);
        edt_PIN4 = view.findViewById(R.id.ed_Pin4);
        btn_Submit = view.findViewById(R.id.fb_PIN);
        txtForgotPin = view.findViewById(R.id.txt_ForgotTPIN);
        txtWlcmBack = view.findViewById(R.id.txtWlcmBack);
        iagreetv = view.findViewById(R.id.iagreetv);
        checkbox = view.findViewById(R.id.checkbox);

        fbLink = view.findViewById(R.id.fbLink);
        googleLink = view.findViewById(R.id.googleLink);
        twitterLink = view.findViewById(R.id.twitterLink);
        linkdnLink = view.findViewById(R.id.linkdnLink);
        instaLink = view.findViewById(R.id.instaLink);
        skypeLink = view.findViewById(R.id.skypeLink);
        connectTitle = view.findViewById(R.id.connectTitle);

        // Html.fromHtml lets the br tag put the stored name on its own line after the greeting,
        // inside the opened bold tag.
        txtWlcmBack.setText(Html.fromHtml("Welcome Back! <b>" + "<br>" + prefManager.getString("Name_")));

        btn_Submit.setOnClickListener(this);
        txtForgotPin.setOnClickListener(this);
        fbLink.setOnClickListener(this);
        googleLink.setOnClickListener(this);
        twitterLink.setOnClickListener(this);
        linkdnLink.setOnClickListener(this);
        instaLink.setOnClickListener(this);
        skypeLink.setOnClickListener(this);

        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

        // Forward watchers move focus to the next box once the box holds one non-space character;
        // for example, typing 5 in box 1 moves focus to box 2.
        edt_PIN1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editText) {
                if (editText.toString().trim().length() == 1) {
                    edt_PIN2.requestFocus();
                }
            }
        });

        edt_PIN2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Backward step: when box 2 becomes empty, for example after a backspace, focus
                // returns to box 1; boxes 3 and 4 do the same toward the box before them.
                if (edt_PIN2.getText().toString().length() == 0) {
                    edt_PIN1.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editText) {
                if (editText.toString().trim().length() == 1) {
                    edt_PIN3.requestFocus();
                }
            }
        });

        edt_PIN3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_PIN3.getText().toString().length() == 0) {
                    edt_PIN2.requestFocus();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable editText) {
                if (editText.toString().trim().length() == 1) {
                    edt_PIN4.requestFocus();
                }
            }
        });

        edt_PIN4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (edt_PIN4.getText().toString().length() == 0) {
                    edt_PIN3.requestFocus();
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editText) {
                // Filling the last box hides the keyboard, because no further box takes input.
                if (editText.toString().trim().length() == 1) {
                    Utitlity.hideKeyboard(getActivity());
                }
                // Auto-submits once all four boxes hold exactly one character, using the same test
                // as the submit button.
                if (checkEmpty(edt_PIN1)
                        && checkEmpty(edt_PIN2)
                        && checkEmpty(edt_PIN3)
                        && checkEmpty(edt_PIN4)) {
                    checkConnection();
                }
            }
        });

        // Focuses the first box and forces the soft keyboard open so the user can type the PIN at
        // once.
        edt_PIN1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(edt_PIN1.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);


        // AppName stays empty if the stored company detail is missing or malformed; the
        // JSONException is logged and the label is still built.
        String AppName = "";
        try {
            JSONObject myObject = new JSONObject(prefManager.getCompanyDetail());
            JSONArray myArray = myObject.getJSONArray("Data");
            // Only the first element of the Data array supplies CompanyName.
            JSONObject dataObject = myArray.getJSONObject(0);
            AppName = dataObject.getString("CompanyName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The label becomes its layout text, a space and the company name.
        String iAgree = iagreetv.getText().toString() + " " + AppName;
        SpannableString ss = new SpannableString(iAgree);

        // Tapping the link opens the partner terms page through LoginActivity's web view.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((LoginActivity) getActivity()).OpenWebview(Constants.PartnerTermsAndConditions_webView);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // The span covers fixed character offsets 8 up to 26 of the combined text, whatever the
        // length of AppName. The text must therefore be at least 26 characters long, or setSpan
        // throws an IndexOutOfBoundsException.
        ss.setSpan(clickableSpan, 8, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        iagreetv.setText(ss);
        // LinkMovementMethod makes the span receive taps; the transparent highlight stops the
        // tapped range from being tinted.
        iagreetv.setMovementMethod(LinkMovementMethod.getInstance());
        iagreetv.setHighlightColor(Color.TRANSPARENT);


        // Called last so the callback finds the icon and heading fields already bound.
        getSocialLinks();

    }

    @Override
    public void onClick(View v) {
        // The button repeats the four-box check so a partial PIN is never sent.
        if (v == btn_Submit) {
            if (checkEmpty(edt_PIN1)
                    && checkEmpty(edt_PIN2)
                    && checkEmpty(edt_PIN3)
                    && checkEmpty(edt_PIN4)) {
                checkConnection();
            }
        } else if (v == txtForgotPin) {
            // Forgot PIN opens a web page in LoginActivity rather than a fragment.
            replaceOTPFragment();
        } else if (v == fbLink) {
            // Each icon opens its own link from the first element of the response data. Taps do
            // nothing until the links have loaded.
            if (socialLinksResponse != null) {
                sendURL(socialLinksResponse.getData().get(0).getFacebookPage());
            }
        } else if (v == googleLink) {
            if (socialLinksResponse != null) {
                sendURL(socialLinksResponse.getData().get(0).getGooglePlusPage());
            }
        } else if (v == twitterLink) {
            if (socialLinksResponse != null) {
                sendURL(socialLinksResponse.getData().get(0).getTwitterPage());
            }
        } else if (v == instaLink) {
            if (socialLinksResponse != null) {
                sendURL(socialLinksResponse.getData().get(0).getInstagramPage());
            }
        } else if (v == linkdnLink) {
            if (socialLinksResponse != null) {
                sendURL(socialLinksResponse.getData().get(0).getLinkdinPage());
            }
        } else if (v == skypeLink) {
            if (socialLinksResponse != null) {
                sendURL(socialLinksResponse.getData().get(0).getSkypeURL());
            }
        }
    }

    /**
     * Null or empty links are skipped; any failure to build or start the view intent, such as no
     * app to handle it, is caught and logged.
     */
    public void sendURL(String ActionUrl) {
        try {
            if (!TextUtils.isEmpty((ActionUrl))) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ActionUrl));
                startActivity(browserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the box holds exactly one character after trimming: a box holding a 7
     * between spaces counts, while an empty box or a box holding 12 does not.
     */
    public boolean checkEmpty(EditText editText) {
        if (editText.getText() == null ||
                editText.getText().toString().trim().equalsIgnoreCase("") ||
                editText.getText().toString().trim().length() != 1) {
            return false;
        }
        return true;
    }

    private void checkConnection() {

        // The terms checkbox is checked before the network, so nothing is sent without agreement.
        if (!checkbox.isChecked()) {
            Utitlity.getInstance().showSnackBar("Please check Terms & Conditions", getActivity());
            return;
        }

        if (Utitlity.CheckNetworkConnection(context)) {
            verifyTPIN();
        } else {
            // When offline, a dialog that neither Back nor an outside tap can close leaves the
            // user only retry or cancel.
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.offline_dialog);
            dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            TextView retryTv = dialog.findViewById(R.id.retryTv);
            TextView cancelTv = dialog.findViewById(R.id.cancelTv);
            retryTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry dismisses the dialog and repeats the whole check, including the
                    // checkbox, so a still-offline device gets a new dialog.
                    dialog.dismiss();
                    checkConnection();
                }
            });
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Cancel closes the host activity and ends the login flow.
                    getActivity().finish();
                }
            });

        }
    }

    //--------Verify TPIN Method---------//
    public void verifyTPIN() {
        // A JSONException from put or any other setup error lands in the catch below, after the
        // progress dialog has already been shown.
        try {
            progressDialog.show();
            APIService mAPIService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            JSONObject requestJsonObject = new JSONObject();
            requestJsonObject.put("ActionName", "ValidateTPINMemberLogin");
            // Login ID and password come from preferences saved by an earlier step; the reseller
            // number is the static value held in AppController.
            requestJsonObject.put("LoginPassword", prefManager.getString("password_"));
            requestJsonObject.put("LoginID", prefManager.getString("userID_"));
            requestJsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
            requestJsonObject.put("LoginIP", Utitlity.getLocalIpAddress());
            // The four boxes are joined in order; boxes holding 1, 2, 3 and 4 give the string
            // 1234.
            requestJsonObject.put("LoginTPIN", edt_PIN1.getText().toString().trim() + edt_PIN2.getText().toString().trim()
                    + edt_PIN3.getText().toString().trim() + edt_PIN4.getText().toString().trim());

            // The whole JSON is sent as one string under the single RequestJson form key.
            hashMap.put("RequestJson", requestJsonObject.toString());
            mAPIService.getTPINVerify(hashMap).enqueue(new Callback<GetLoginDetailResponseBean>() {
                @Override
                public void onResponse(Call<GetLoginDetailResponseBean> call, final Response<GetLoginDetailResponseBean> response) {
                    // Dismissed before branching so every response path clears the dialog.
                    progressDialog.dismiss();

                    // A null body, for example from an error status or a body that did not parse,
                    // shows a generic retry message.
                    if (response.body() == null) {
                        Utitlity.getInstance().showSnackBar("Please Try again after some time", getActivity());
                    } else if (response.body().getStatusCode().equalsIgnoreCase("-1")) {

                        // On status -1 the server message is shown in a dialog that only OK can
                        // close. OK swaps in MobileVerifyFragment and sets the title.
                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.relogin_dialog);
                        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();

                        TextView okTv = dialog.findViewById(R.id.okTv);
                        final TextView textTv = dialog.findViewById(R.id.textTv);
                        textTv.setText(response.body().getMessage());

                        okTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ((LoginActivity) getActivity()).replaceFragment(new MobileVerifyFragment());
                                ((LoginActivity) getActivity()).setTitleName("Verify Mobile");
                            }
                        });

                    } else if (response.body().getStatusCode().equalsIgnoreCase("0")) {

                        // On status 0 with data, the first element is saved as the login detail,
                        // including the whole bean serialized by Gson, with the login flag set to
                        // true.
                        if (response.body().getData() != null) {
                            GetLoginDetailResponseBean.DataBean dataBean = response.body().getData().get(0);
                            prefManager.setLoginDetail(prefManager.getString("userID_"),
                                    prefManager.getString("password_"),
                                    dataBean.getMsrNo(), dataBean.getMemberID(), dataBean.getFirstName(),
                                    dataBean.getLastName(), dataBean.getEmailID(), dataBean.getMobile(), new Gson().toJson(dataBean),
                                    dataBean.getMemberImage(), dataBean.getP_Address(), true);
                            // Later requests use the parent reseller number from the response in
                            // place of the previous value.
                            AppController.resellerMsrNo = String.valueOf(response.body().getData().get(0).getParentResellerMsrNo());
                            Intent intent = new Intent(context, MainActivity.class);
                            // A non-empty static from flag is passed on once as an extra and then
                            // cleared.
                            if (!TextUtils.isEmpty(LoginActivity.from)) {
                                intent.putExtra("from", "from");
                                LoginActivity.from = "";
                            }
                            // MainActivity opens with NEW_TASK and CLEAR_TOP; finish also removes
                            // the login activity so Back does not return to the PIN screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            // Status 0 without data shows the server message and marks the user as
                            // not logged in.
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                            prefManager.setIsLogin(false);
                        }

                    } else {
                        // Any other status only shows the server message; the entered PIN stays in
                        // the boxes.
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                    }

                }

                @Override
                public void onFailure(Call<GetLoginDetailResponseBean> call, Throwable t) {
                    // A network failure only clears the dialog; no message is shown.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the social page links for the current reseller so that icons without a link can be
     * hidden.
     */
    private void getSocialLinks() {
        try {
            progressDialog.show();
            APIService mAPIService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            JSONObject requestJsonObject = new JSONObject();
            requestJsonObject.put("ActionName", "GetSocialLinks");
            requestJsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);

            hashMap.put("RequestJson", requestJsonObject.toString());
            mAPIService.getSocialLinksList(hashMap).enqueue(new Callback<SocialLinksResponse>() {
                @Override
                public void onResponse(Call<SocialLinksResponse> call, final Response<SocialLinksResponse> response) {
                    progressDialog.dismiss();
                    // If the body or its data is null, all icons stay visible and
                    // socialLinksResponse stays null, so icon taps do nothing.
                    if (response.body() != null && response.body().getData() != null) {
                        socialLinksResponse = new SocialLinksResponse();
                        socialLinksResponse = response.body();
                        // Each empty link hides its icon and adds one to isAnySocial; with five
                        // empty links the count reaches 5 and the heading stays.
                        if (TextUtils.isEmpty(socialLinksResponse.getData().get(0).getFacebookPage())) {
                            fbLink.setVisibility(View.GONE);
                            isAnySocial++;
                        }
                        if (TextUtils.isEmpty(socialLinksResponse.getData().get(0).getGooglePlusPage())) {
                            googleLink.setVisibility(View.GONE);
                            isAnySocial++;
                        }
                        if (TextUtils.isEmpty(socialLinksResponse.getData().get(0).getInstagramPage())) {
                            instaLink.setVisibility(View.GONE);
                            isAnySocial++;
                        }
                        if (TextUtils.isEmpty(socialLinksResponse.getData().get(0).getTwitterPage())) {
                            twitterLink.setVisibility(View.GONE);
                            isAnySocial++;
                        }
                        if (TextUtils.isEmpty(socialLinksResponse.getData().get(0).getSkypeURL())) {
                            skypeLink.setVisibility(View.GONE);
                            isAnySocial++;
                        }
                        if (TextUtils.isEmpty(socialLinksResponse.getData().get(0).getLinkdinPage())) {
                            linkdnLink.setVisibility(View.GONE);
                            isAnySocial++;
                        }

                    }
                    // The heading is hidden only when all six icons were hidden, that is, when the
                    // count is 6.
                    if (isAnySocial == 6) {
                        connectTitle.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<SocialLinksResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the forgot-PIN web page in LoginActivity's web view.
     */
    private void replaceOTPFragment() {
        ((LoginActivity) getActivity()).OpenWebview(Constants.Forgot_webView);
    }
}
