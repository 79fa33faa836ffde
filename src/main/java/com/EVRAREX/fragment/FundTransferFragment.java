/*
 * Moves wallet balance to another member in one of three modes chosen by the "Frag_Type" argument:
 * a downline member picked from a spinner loaded from the API, a typed mobile number, or a mobile
 * number taken from a QR "code" argument. On opening, the screen shows AppController.balance as
 * the available balance and requests the locked balance. Submit checks the input for the current
 * mode, then posts either a FundTransfer or a DownlineFundTransfer request. On success it shows a
 * dialog that closes the activity and, in QR mode, opens the transaction history. Tapping the
 * mobile field's right-hand icon opens the contact picker, after asking for READ_CONTACTS if
 * needed, and the chosen number is normalised into the field. ServiceTypeId, memberMSRno and one
 * shared progressDialog are the state that the callbacks read.
 */
package com.EVRAREX.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.activity.DialogClickListner;
import com.EVRAREX.activity.HistoryActivity;
import com.EVRAREX.adapter.AdapterDownlineMemberSpinner;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetDownlineMemberListResponseBean;
import com.EVRAREX.web_service.model.GetFrundTransferResponseBean;
import com.EVRAREX.web_service.model.GetLockedBalanceResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FundTransferFragment extends Fragment {
    /**
     * Request code passed to startActivityForResult in callIntentContactBook and matched in
     * onActivityResult.
     */
    static final int PICK_CONTACT = 12;
    private Context context;
    private Spinner sp_DownMemberList;
    private EditText edtMobile;
    private EditText edtAmt;
    private TextInputLayout inputMobile;
    private TextInputLayout inputAmt;
    private TextInputLayout inputRemark;
    private TextView txtLockedBalance;
    private TextView txtAvailBalace;
    /**
     * Request code for the READ_CONTACTS permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 0;
    private FloatingActionButton fb_submit;
    private EditText edtRemark;
    private ProgressDialog progressDialog;
    /**
     * Raw phone string of the last picked contact, kept before it is normalised.
     */
    private String cNumber = "";
    /**
     * Empty until the downline spinner reports a selection, and "0" for the "Select Member"
     * placeholder; checkEmpty rejects both in downline mode.
     */
    private String memberMSRno = "";
    private String memberName = "";
    private int ServiceTypeId = 0;
    private ArrayList<GetDownlineMemberListResponseBean.DataBean> downlineMembeList = new ArrayList<>();

    public FundTransferFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fund_transfer, container, false);
        // bindView has to run first, since callAPILockedBalanc uses the progressDialog, context
        // and txtLockedBalance that it assigns.
        bindView(view);
        callAPILockedBalanc();
        return view;
    }

    private void bindView(View view) {
        context = getActivity();
        // A single dialog is shared by the locked-balance, downline-list and submit requests, and
        // each of their callbacks dismisses it.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        TextView txtLockedBalanceTitle = (TextView) view.findViewById(R.id.txtLockedBalanceTitle);
        TextView txtBalanceTitle = (TextView) view.findViewById(R.id.txtBalanceTitle);
        txtLockedBalanceTitle.setText("Locked Balance");
        txtBalanceTitle.setText("Available Balance");

        edtAmt = (EditText) view.findViewById(R.id.edt_Amount);
        edtMobile = (EditText) view.findViewById(R.id.edt_mobileNo);
        edtRemark = (EditText) view.findViewById(R.id.edt_Remark);

        fb_submit = (FloatingActionButton) view.findViewById(R.id.fb_submit);

        txtAvailBalace = (TextView) view.findViewById(R.id.txtAvailBalace);
        // Read once when the view is created; nothing in this fragment refreshes it after a
        // transfer.
        txtAvailBalace.setText(context.getResources().getString(R.string.rs) + AppController.balance);
        txtLockedBalance = (TextView) view.findViewById(R.id.txtLockedBalance);
        sp_DownMemberList = (Spinner) view.findViewById(R.id.sp_DownMemberList);
        inputMobile = (TextInputLayout) view.findViewById(R.id.input_mobileNo);

        fb_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkEmpty();


            }
        });

        edtMobile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event is tested. Taps whose raw X lies within the right
                // drawable's width of the field's right edge open the picker; for example, with
                // right at 1000 and a 60 px icon, x ≥ 940 triggers it. Returning true consumes the
                // event so the field does not also take focus.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // index 2 is the right-hand compound drawable (contact picker icon)
                    if (event.getRawX() >= (edtMobile.getRight() - edtMobile.getCompoundDrawables()[2].getBounds().width())) {
                        drawableClickListner();
                        return true;
                    }
                }
                return false;
            }
        });
        // Each mode reveals only its own input: the member spinner for downline transfers, the
        // mobile field for the other two.
        ServiceTypeId = getArguments().getInt("Frag_Type");
        if (ServiceTypeId == Constants.DownlineFundTransfer) {
            sp_DownMemberList.setVisibility(View.VISIBLE);
            getMemberDownline();
        } else if (ServiceTypeId == Constants.FundTransferFragment) {
            inputMobile.setVisibility(View.VISIBLE);
        } else if (ServiceTypeId == Constants.FundTransferWithQRFragment) {
            if (!TextUtils.isEmpty(getArguments().getString("code"))) {
                inputMobile.setVisibility(View.VISIBLE);
                // The QR text is split on a literal "$" (escaped because split takes a regex) and
                // its second segment is used, e.g. "A$9876543210$B" gives "9876543210". The layout
                // is then disabled so the scanned number cannot be edited.
                edtMobile.setText(getArguments().getString("code").split("\\$")[1]);
                inputMobile.setEnabled(false);

            }
        }
    }

    private void getMemberDownline() {
        try {
            progressDialog.show();
            // The server expects the whole request as one JSON string under the "RequestJson" form
            // key, and the same pattern is used for every call here.
            HashMap<String, String> request = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetDownlineMemberList");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            request.put("RequestJson", jsonObject.toString());

            RetrofitBuilder.getRetrofitInstance().create(APIService.class)
                    .getDownlineMemberList(request).enqueue(new Callback<GetDownlineMemberListResponseBean>() {
                @Override
                public void onResponse(Call<GetDownlineMemberListResponseBean> call, Response<GetDownlineMemberListResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                                    // The list is rebuilt from scratch on each successful
                                    // response: cleared, the "0" placeholder added at index 0,
                                    // then the server rows; the spinner is attached only when the
                                    // data is non-null.
                                    downlineMembeList.clear();
                                    GetDownlineMemberListResponseBean.DataBean dataBean = new GetDownlineMemberListResponseBean.DataBean();
                                    dataBean.setMemberName("Select Member");
                                    dataBean.setMemberTypeID("0");
                                    dataBean.setMsrNo("0");
                                    dataBean.setPackageID("0");
                                    downlineMembeList.add(dataBean);
                                    if (response.body().getData() != null) {
                                        downlineMembeList.addAll(response.body().getData());
                                        setDropDownLine();
                                    }

                                } else {
                                    Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetDownlineMemberListResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setDropDownLine() {
        // The adapter is built over downlineMembeList itself, so the spinner position indexes that
        // list directly in onItemSelected.
        AdapterDownlineMemberSpinner dropDown = new AdapterDownlineMemberSpinner(getActivity(), R.layout.layout_spinner_dialog, downlineMembeList, sp_DownMemberList);
        sp_DownMemberList.setAdapter(dropDown);
        sp_DownMemberList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                memberMSRno = downlineMembeList.get(position).getMsrNo();
                memberName = downlineMembeList.get(position).getMemberName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void drawableClickListner() {
        try {
            // Without the permission it only asks for it; onRequestPermissionsResult then opens
            // the picker if the user grants it.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            } else {
                callIntentContactBook();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callIntentContactBook() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, PICK_CONTACT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only the recipient for the current mode: checkMobile for the two mobile modes, a real
     * member number for downline. The amount is checked afterwards in callAPISubmit. Any other
     * ServiceTypeId does nothing.
     */
    private void checkEmpty() {
        if (ServiceTypeId == Constants.FundTransferFragment) {
            if (Utitlity.getInstance().checkMobile(edtMobile)) {
                callAPISubmit(edtMobile.getText().toString().trim(), edtAmt.getText().toString().trim(), edtRemark.getText().toString().trim());
            } else {
                Utitlity.getInstance().showToast(context, "Enter Valid Mobile Number");

            }
        } else if (ServiceTypeId == Constants.FundTransferWithQRFragment) {
            if (Utitlity.getInstance().checkMobile(edtMobile)) {
                callAPISubmit(edtMobile.getText().toString().trim(), edtAmt.getText().toString().trim(), edtRemark.getText().toString().trim());
            } else {
                Utitlity.getInstance().showToast(context, "Enter Valid Mobile Number");

            }
        } else if (ServiceTypeId == Constants.DownlineFundTransfer) {
            if (memberMSRno != null && !memberMSRno.equalsIgnoreCase("0") && memberMSRno.length() > 0) {
                // The mobile text is passed in downline mode too, but callAPISubmit sends ToMsrNo
                // and never ToMemberMobile for that mode.
                callAPISubmit(edtMobile.getText().toString().trim(), edtAmt.getText().toString().trim(), edtRemark.getText().toString().trim());
            } else {
                Utitlity.getInstance().showToast(context, "Select Member");
            }
        }
    }

    private void callAPISubmit(String mobileNo, String amt, String remark) {
        if (!Utitlity.getInstance().checkEmpty(edtAmt)) {
            Utitlity.getInstance().showToast(context, "Enter Amount");
            return;
        }
        // Disabling the button blocks a second submit while the request is in flight. The
        // null-body, error-status, failure and exception paths all enable it again; success leaves
        // it disabled because the activity is then finished.
        fb_submit.setEnabled(false);
        try {
            progressDialog.show();
            HashMap<String, String> request = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            // Only the recipient key differs between modes: ToMsrNo from the spinner for downline,
            // or ToMemberMobile for both mobile modes. All the other fields are shared.
            if (ServiceTypeId == Constants.DownlineFundTransfer) {
                jsonObject.put("ActionName", "DownlineFundTransfer");
                jsonObject.put("ToMsrNo", memberMSRno);
            } else if (ServiceTypeId == Constants.FundTransferFragment || ServiceTypeId == Constants.FundTransferWithQRFragment) {
                jsonObject.put("ActionName", "FundTransfer");
                jsonObject.put("ToMemberMobile", mobileNo);
            }
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
            jsonObject.put("Amount", amt);
            jsonObject.put("Remark", remark);
            // A fresh GUID is generated for each submit, together with device and IP details taken
            // from Utitlity and AppController.
            jsonObject.put("GUID", Utitlity.getInstance().guidNubmer());
            jsonObject.put("MACAddress", AppController.imeiNumber);
            jsonObject.put("OSType", Utitlity.getInstance().getSystemDetial());
            jsonObject.put("IPAddress", Utitlity.getLocalIpAddress());
            request.put("RequestJson", jsonObject.toString());

            RetrofitBuilder.getRetrofitInstance().create(APIService.class)
                    .getFundTransfer(request).enqueue(new Callback<GetFrundTransferResponseBean>() {
                @Override
                public void onResponse(Call<GetFrundTransferResponseBean> call, Response<GetFrundTransferResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null) {

                        if (response.body() == null) {
                            Utitlity.getInstance().showToast(context, "Please Try again after some time");
                            fb_submit.setEnabled(true);
                        } else if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            Utitlity.getInstance().ShowDialogNoCancable(context, "Transaction Status", "Ok", response.body().getMessage(), new DialogClickListner() {
                                @Override
                                public void onDialogClick(boolean isYes) {
                                    // The activity is finished first; in QR mode history is then
                                    // opened on the transaction tab, using context, which was
                                    // captured back in bindView.
                                    getActivity().finish();
                                    if (ServiceTypeId == Constants.FundTransferWithQRFragment) {
                                        Intent intent = new Intent(context, HistoryActivity.class);
                                        intent.putExtra("Frag_Type", Constants.TransactionFragment);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            Utitlity.getInstance().showToast(context, response.body().getMessage());
                            fb_submit.setEnabled(true);

                        }
                    }
                }

                @Override
                public void onFailure(Call<GetFrundTransferResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    Utitlity.getInstance().showToast(context, t.getMessage());
                    fb_submit.setEnabled(true);
                }
            });
        } catch (Exception e) {
            // Reached if building the JSON or enqueuing throws before any callback can run, so the
            // dialog and the button have to be restored here.
            e.printStackTrace();
            Log.d("requestError", e.getMessage());
            progressDialog.dismiss();
            fb_submit.setEnabled(true);
        }
    }

    /**
     * Shows the locked balance prefixed by the rupee string resource, using only the first element
     * of the returned list.
     */
    private void callAPILockedBalanc() {
        try {
            progressDialog.show();
            HashMap<String, String> request = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetLockedBalance");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            request.put("RequestJson", jsonObject.toString());

            RetrofitBuilder.getRetrofitInstance().create(APIService.class)
                    .getGetLockedBalance(request).enqueue(new Callback<GetLockedBalanceResponseBean>() {
                @Override
                public void onResponse(Call<GetLockedBalanceResponseBean> call, Response<GetLockedBalanceResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null) {
                        if (response.body() != null) {
                            if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                                // An empty or missing data list leaves the locked-balance text
                                // unchanged rather than clearing it.
                                if(response.body().getData()!=null && response.body().getData().size()>0){
                                    txtLockedBalance.setText(context.getResources().getString(R.string.rs)+ response.body().getData().get(0).getLockedBalance());
                                }

                            } else {
                                Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetLockedBalanceResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        Cursor c;
        switch (reqCode) {
            case PICK_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri contactData = data.getData();
                        // Looks up the picked contact's row to get its _ID and HAS_PHONE_NUMBER
                        // flag.
                        c = getActivity().managedQuery(contactData, null, null, null, null);
                        String number = null;
                        String name = null;
                        if (c.moveToFirst()) {
                            String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                            String hasContact = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                            if (hasContact.equalsIgnoreCase("1")) {
                                // Phone rows are filtered by CONTACT_ID equal to the picked
                                // contact's _ID, and only the first row is read below.
                                Cursor phone = getActivity().getContentResolver().query(
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = " + id, null, null);
                                phone.moveToFirst();
                                cNumber = phone.getString(phone.getColumnIndex("data1"));
                                // A leading "0" is dropped, and a leading "+" drops the first
                                // three characters; e.g. "+91 98765 43210" becomes " 98765 43210"
                                // and, after spaces are removed, "9876543210". A number starting
                                // with neither is kept as it is.
                                if (cNumber.startsWith("0")) {
                                    number = cNumber.substring(1).replaceAll(" ", "");
                                } else if (cNumber.startsWith("+")) {
                                    number = cNumber.substring(3); //replace +91/0 with ""
                                } else {
                                    number = cNumber;
                                }
                                number = number.replaceAll(" ", "");
                                System.out.println("number is:" + number);
                                edtMobile.setText(number);

                            }
                            name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    // This break sits inside the RESULT_OK branch; a cancelled pick simply drops
                    // out of the switch.
                    break;
                }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS) {

            // The picker opens only when exactly one result came back and it is a grant; a denial
            // shows a non-cancelable alert whose button does nothing more.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callIntentContactBook();
            } else {
                Utitlity.getInstance().ShowDialogNoCancable(getActivity(), "Alert..!", "Ok", "Please allow permission after choose contact. \n Thank Your...!", new DialogClickListner() {
                    @Override
                    public void onDialogClick(boolean isYes) {

                    }
                });
            }


        }
    }

}
