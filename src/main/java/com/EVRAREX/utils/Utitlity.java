/*
 * Shared helpers reached through one static instance: input checks, dialogs, snackbars and toasts,
 * date reformatting, device and network details, and three server calls. Each server call builds a
 * JSON object that starts with the login fields held in AppController. It wraps the JSON text in a
 * single "RequestJson" form field and sends it asynchronously through APIService while a
 * non-cancelable progress dialog is shown. Every callback dismisses that dialog first and treats a
 * status code of "0" as success, which opens RechargeStatusActivity or a dialog fragment; a failed
 * call shows its error in a snackbar. rechargeRequest adds the device details from
 * getSystemDetial, a new UUID from guidNubmer and the first IPv4 address from getLocalIpAddress.
 */
package com.EVRAREX.utils;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.EVRAREX.R;
import com.EVRAREX.activity.DialogClickListner;
import com.EVRAREX.activity.RechargeStatusActivity;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.fragment_dialog.BillFetchDialogFragment;
import com.EVRAREX.fragment_dialog.CustomerInfoDialogFragment;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.CustomerInfoResponse;
import com.EVRAREX.web_service.model.GetOperatorBillFetchResponseBean;
import com.EVRAREX.web_service.model.GetRechargeResponesBean;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance is created eagerly and returned by getInstance, so instance state such as the toast
 * used by showCustomToast is shared by every caller that goes through it.
 */
public class Utitlity {
    private Toast mToastToShow;
    public static final Utitlity utility = new Utitlity();
    CustomerInfoResponse movies;

    public static Utitlity getInstance() {
        return utility;
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The listener is called only from the button, always with true, and is called before the
     * dialog is dismissed.
     */
    public void ShowDialogNoCancable(Context context, String title, String positiveButton, String message, DialogClickListner dialogClickListner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Bnif_AlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialogClickListner.onDialogClick(true);
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The positive button reports false and the negative button reports true, so callers must read
     * the boolean by which slot their button label was put in, not by which looks affirmative.
     */
    public void ShowDialogNoCancable(Context context, String title, String positiveButton, String negativeButton, String message, DialogClickListner dialogClickListner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Bnif_AlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialogClickListner.onDialogClick(false);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialogClickListner.onDialogClick(true);
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Empty or null input returns false before the regex runs.
     */
    public boolean checkPasswordValidation(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // The lookaheads require at least one digit, one uppercase letter, one of the listed
        // symbols and no whitespace, in a string of at least four characters: "Ab1@" passes, while
        // "ab1@" fails for lack of an uppercase letter.
        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";
        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        return pattern.matcher(password).matches();
    }

    public boolean checkEmailValidation(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        // The platform pattern must match the whole string, so surrounding spaces make an address
        // fail.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches())
            return true;
        else return false;
    }

    public boolean checkMobile(EditText etNumber) {
        // Only the trimmed length is checked, not the characters, so any ten non-space characters
        // with padding around them pass, while nine or eleven fail.
        return (etNumber.getText() != null && !etNumber.getText().toString().equalsIgnoreCase("") && etNumber.getText().toString().trim().length() == 10);
    }

    public boolean checkAmountlength(EditText etAmount) {
        // A whitespace-only field passes, because it is not equal to "" and its trimmed length of
        // 0 is within the limit of six; "1234567" fails on length.
        return (etAmount.getText() != null && !etAmount.getText().toString().equalsIgnoreCase("") && etAmount.getText().toString().trim().length() <=6);
    }

    public boolean checkEmpty(EditText etText) {
        // The trim makes a field of only spaces count as empty.
        return (etText.getText() != null && !etText.getText().toString().equalsIgnoreCase("") && etText.getText().toString().trim().length() > 0);
    }

    public ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Because it cannot be cancelled, the caller must dismiss it on every path; the request
        // methods below dismiss it in each callback.
        dialog.setCancelable(false);
        return dialog;
    }

    public void showSnackBar(String message, Activity context) {
        if (context != null) {
            // The snackbar is anchored to the activity's root content view, and a null activity is
            // skipped quietly, which matters for callbacks that arrive after the screen is gone.
            View view = context.findViewById(android.R.id.content);
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Lets a fragment pass any view in its own hierarchy instead of an activity.
     */
    public void showSnacbar_frg(View v,String str){
        Snackbar.make(v, str, Snackbar.LENGTH_LONG).show();
    }

    String accountNumber = "5550100199";
    Context context;

    public void showCustomSnackBar(String message, Activity context) {
        if (context != null) {
            View view = context.findViewById(android.R.id.content);
            // The action has a one-space label and does nothing when tapped; the explicit duration
            // of 10000 ms replaces the LENGTH_LONG set in make.
            Snackbar snackbar = Snackbar
                    .make(view, message, Snackbar.LENGTH_LONG)
                    .setAction(" ", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).setDuration(10000);
            snackbar.show();
        }
    }

    /**
     * Makes a long toast of the message; the timer shows it again every second for 20 seconds,
     * then cancels it.
     */
    public void showCustomToast(Context context, String message) {
        // The toast goes into the shared field, which the timer reads on every tick, so a second
        // call before the first timer ends replaces it and the older timer then shows and finally
        // cancels the newer toast.
        mToastToShow = Toast.makeText(context, message, Toast.LENGTH_LONG);
        CountDownTimer countDownTimer = new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
                mToastToShow.show();
            }

            public void onFinish() {
                mToastToShow.cancel();
            }
        };
        mToastToShow.show();
        countDownTimer.start();
    }


    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are scanned in the order the platform reports them,
            // and the first IPv4 address that is not loopback wins; IPv6 addresses are skipped.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address)
                            return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        // This fixed text is returned when nothing matches or the scan throws, and rechargeRequest
        // sends it as the IPAddress value unchanged.
        return "Unable to find";
    }

    public static String getRandomKey() {
        Random r = new SecureRandom();
        String rand = "";
        // Three signed integers are concatenated as decimal text, so the length varies and minus
        // signs can appear inside the key: the values 12, -5 and 7 give "12-57".
        for (int i = 0; i < 3; i++) {
            rand += r.nextInt();
            System.out.println("Random Integers : " + r.nextInt());
        }
        return rand;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The JSON keys do not follow the parameter names: caBillFetchResponce is sent as
     * CouponCodeStr, Auth as CouponAmount and caDueDate2 as PromoCode, so callers must pass values
     * in this positional order.
     */
    public void rechargeRequest(Activity activity, String rechargeMobileNumber, String oprater, String circle, String amount, String CaNumber, String caCycleNo, String caDueDate, String caBillFetchResponce, String Auth, String caDueDate2, String MobileNumber, String Email) {
        // The dialog is created outside the try so the catch at the end can dismiss it when
        // building the request throws.
        ProgressDialog progressDialog = getProgressDialog(activity, "Please wait");
        try {
            progressDialog.show();
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("ActionName", "MakeRecharge");
            jsonRequest.put("LoginID", AppController.loginId);
            jsonRequest.put("LoginPassword", AppController.loginPassword);
            jsonRequest.put("ResellerMsrNo", AppController.resellerMsrNo);
            jsonRequest.put("RechargeNumber", rechargeMobileNumber);
            // A non-numeric operator id throws here; the outer catch dismisses the dialog and
            // shows the error.
            jsonRequest.put("OperatorID", Integer.parseInt(oprater));
            jsonRequest.put("CircleID", circle);
            jsonRequest.put("RechargeAmount", amount);
            jsonRequest.put("CANumber", CaNumber);
            jsonRequest.put("Cycle", caCycleNo);
            jsonRequest.put("DueDate", caDueDate);
            jsonRequest.put("CouponCodeStr", caBillFetchResponce);
            jsonRequest.put("CouponAmount", Auth);
            jsonRequest.put("PromoCode", caDueDate2);
            jsonRequest.put("CustomerNumber", MobileNumber);
            jsonRequest.put("CustomerEmailID", Email);
            // The device identifier kept in AppController is sent as SystemAddress.
            jsonRequest.put("SystemAddress", AppController.imeiNumber);
            jsonRequest.put("SystemType", getSystemDetial());
            jsonRequest.put("GUID", guidNubmer());
            jsonRequest.put("IPAddress", getLocalIpAddress());
            HashMap<String, String> reuestParams_Series = new HashMap<>();
            // The server receives one form field whose value is the whole JSON request as text.
            reuestParams_Series.put("RequestJson", jsonRequest.toString());
            RetrofitBuilder.getRetrofitInstance().create(APIService.class).getRecharge(reuestParams_Series)
                    .enqueue(new Callback<GetRechargeResponesBean>() {
                        @Override
                        public void onResponse(Call<GetRechargeResponesBean> call, Response<GetRechargeResponesBean> response) {
                            progressDialog.dismiss();
                            // Only the exact status "0", compared ignoring case, counts as
                            // success; a null body, as on an HTTP error status, only dismisses the
                            // dialog and shows nothing.
                            if (response.body() != null && response.body().getStatusCode().equalsIgnoreCase("0")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("RechargeStatus", response.body().getData().getRechargeStatus());
                                bundle.putString("RechargeMSG", response.body().getMessage());
                                bundle.putString("RechargeAmount", response.body().getData().getRechargeAmount());
                                bundle.putString("RemainingBalance", response.body().getData().getRemainingBalance());
                                bundle.putString("TransID", response.body().getData().getTransID());
                                bundle.putString("Provider", response.body().getData().getProvider());
                                bundle.putString("tdate", response.body().getData().getDataTime());
                                bundle.putString("optURL", response.body().getData().getOperatorImage());
                                FragmentManager fm = activity.getFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                Intent intent = new Intent(activity, RechargeStatusActivity.class);
                                // The whole bundle travels as one extra under the key
                                // "rechagStatus", so the status screen must read that key and then
                                // the inner keys set above.
                                intent.putExtra("rechagStatus", bundle);
                                activity.startActivity(intent);
                                // Finishing the calling activity removes it from the back stack,
                                // so back from the status screen does not return to the filled-in
                                // recharge form.
                                activity.finish();

                            } else if (response.body() != null) {
                                // A reply with a non-zero status shows the server's message to the
                                // user.
                                showSnackBar(response.body().getMessage(), activity);
                            }
                        }

                        @Override
                        public void onFailure(Call<GetRechargeResponesBean> call, Throwable t) {
                            progressDialog.dismiss();
                            showSnackBar(t.getMessage(), activity);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Dismissing here covers failures thrown before the request is queued, such as a
            // non-numeric operator id.
            progressDialog.dismiss();
            showSnackBar(e.getMessage(), activity);
        }
    }

    public String guidNubmer() {
        // A new random UUID is made on each call, so every recharge request carries its own GUID.
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Collects the kernel version from system properties and the SDK level, device, model and
     * product names from Build.
     */
    public String getSystemDetial() {
        String osVersion = System.getProperty("os.version");
        String osAPI = android.os.Build.VERSION.SDK;
        String device = android.os.Build.DEVICE;
        String model = android.os.Build.MODEL;
        String product = android.os.Build.PRODUCT;
        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("osVersion", osVersion);
            jsonobject.put("osAPI", osAPI);
            jsonobject.put("device", device);
            jsonobject.put("model", model);
            jsonobject.put("product", product);
            return jsonobject.toString();
        } catch (Exception e) {
            // This fixed JSON is sent as SystemType in place of the details if building the object
            // throws.
            return "{\"status\":\"NotAvailable\"}";
        }
    }


    /**
     * Parses and formats with the same yyyy-MM-dd pattern, which gives back the zero-padded form
     * of the input; the default lenient parser rolls an out-of-range day, such as day 32 of a
     * 31-day month, into the next month.
     */
    public String updateLabels(String dob) {

        String updatelablesdob = "";
        try {

            String sourceFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat, Locale.US);
            Date parsedDate = sdf.parse(dob);
            SimpleDateFormat sdf2 = new SimpleDateFormat(sourceFormat, Locale.US);
            String outDate = sdf2.format(parsedDate);
            updatelablesdob = outDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updatelablesdob;
    }


    /**
     * Works like updateLabels but with the dd-MM-yyyy pattern, returning an empty string when
     * parsing fails.
     */
    public String updateLabel(String dob) {

        String updatelables = "";
        try {
            String sourceFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat, Locale.US);
            Date parsedDate = sdf.parse(dob);
            SimpleDateFormat sdf2 = new SimpleDateFormat(sourceFormat, Locale.US);
            String outDate = sdf2.format(parsedDate);
            updatelables = outDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updatelables;
    }

    /**
     * Builds an OperatorBillFetch request with the operator id, the number and both optional
     * fields, and on success shows the fetched bill in a dialog whose selection reaches
     * billFetchClickListner.
     */
    public void billFetchRequest(Activity activity, String optId, String number, String optional1, String optional2, BillFetchClickListner billFetchClickListner) {
        try {
            ProgressDialog progressDialog = getProgressDialog(activity, "Please wait");
            progressDialog.show();
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("ActionName", "OperatorBillFetch");
            jsonRequest.put("LoginID", AppController.loginId);
            jsonRequest.put("LoginPassword", AppController.loginPassword);
            jsonRequest.put("OperatorID", optId);
            jsonRequest.put("Number", number);
            jsonRequest.put("Optional1", optional1);
            jsonRequest.put("Optional2", optional2);
            HashMap<String, String> reuestParams_Series = new HashMap<>();
            reuestParams_Series.put("RequestJson", jsonRequest.toString());
            RetrofitBuilder.getRetrofitInstance().create(APIService.class).getBillFetch(reuestParams_Series)
                    .enqueue(new Callback<GetOperatorBillFetchResponseBean>() {
                        @Override
                        public void onResponse(Call<GetOperatorBillFetchResponseBean> call, Response<GetOperatorBillFetchResponseBean> response) {
                            progressDialog.dismiss();
                            if (response.body() != null && response.body().getStatusCode().equalsIgnoreCase("0")) {
                                try {
                                    Gson json = new Gson();
                                    // The response data is converted back to JSON text with Gson
                                    // and passed to the dialog fragment as its "Frag_Type"
                                    // argument.
                                    String str = json.toJson(response.body().getData());
                                    Log.e("json", str);
                                    BillFetchDialogFragment fretrieve = new BillFetchDialogFragment(new BillFetchClickListner() {
                                        @Override
                                        public void onClick(String billAmount, String customerName, String dueDate) {
                                            // The cast truncates toward zero, so a bill amount of
                                            // "1234.75" reaches the caller as "1234"; this runs
                                            // later, when the dialog calls back, so the try around
                                            // it here does not cover a NumberFormatException from
                                            // a non-numeric amount.
                                            int amount = (int) Double.parseDouble(billAmount);
                                            billFetchClickListner.onClick(String.valueOf(amount), customerName, dueDate);
                                        }
                                    });
                                    Bundle args = new Bundle();
                                    args.putString("Frag_Type", str);
                                    fretrieve.setArguments(args);
                                    FragmentManager fm = activity.getFragmentManager();
                                    fretrieve.show(fm, "find");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("error", e.getMessage());
                                }
                            } else if (response.body() != null) {
                                // A reply with a non-zero status shows the server's message; a
                                // null body shows nothing.
                                showSnackBar(response.body().getMessage(), activity);
                            }
                        }

                        @Override
                        public void onFailure(Call<GetOperatorBillFetchResponseBean> call, Throwable t) {
                            progressDialog.dismiss();
                            showSnackBar(t.getMessage(), activity);
                        }
                    });
        } catch (Exception e) {
            // Only failures thrown while building or sending the request are logged here; the
            // callbacks handle their own cases.
            e.printStackTrace();
        }
    }


    /**
     * Sends an OPERATORROFFERFETCH request of type CustomerInfo for the operator and number, and
     * on success shows the returned rows in a CustomerInfoDialogFragment.
     */
    public void CustomerInfoRequest(Activity activity, String optId, String number, String optional1, String optional2, CustomerInfoClickListner customerInfoClickListner) {
        try {
            ProgressDialog progressDialog = getProgressDialog(activity, "Please wait");
            progressDialog.show();
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("ActionName", "OPERATORROFFERFETCH");
            jsonRequest.put("LoginID", AppController.loginId);
            jsonRequest.put("LoginPassword", AppController.loginPassword);
            jsonRequest.put("OperatorID", optId);
            jsonRequest.put("Number", number);
            jsonRequest.put("Type", "CustomerInfo");
            HashMap<String, String> reuestParams_Series = new HashMap<>();
            reuestParams_Series.put("RequestJson", jsonRequest.toString());
            RetrofitBuilder.getRetrofitInstance().create(APIService.class).getCustomerInfo(reuestParams_Series)
                    .enqueue(new Callback<CustomerInfoResponse>() {
                        @Override
                        public void onResponse(Call<CustomerInfoResponse> call, Response<CustomerInfoResponse> response) {
                            progressDialog.dismiss();
                            if (response != null && response.body() != null && response.body().getStatusCode().equalsIgnoreCase("0")) {
                                // On success the server message is shown as a snackbar before the
                                // dialog opens; replies with a non-zero status produce no message
                                // at all.
                                showSnackBar(response.body().getMessage(), activity);
                                try {
                                    List<CustomerInfoResponse.Datum> data = response.body().getData();
                                    Log.e("json", data + "");
                                    // The row list goes straight into the fragment's constructor,
                                    // and the argument bundle is left empty.
                                    CustomerInfoDialogFragment fretrieve = new CustomerInfoDialogFragment(data);
                                    Bundle args = new Bundle();
                                    fretrieve.setArguments(args);
                                    FragmentManager fm = activity.getFragmentManager();
                                    fretrieve.show(fm, "find");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("error", e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CustomerInfoResponse> call, Throwable t) {
                            progressDialog.dismiss();
                            showSnackBar(t.getMessage(), activity);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean CheckNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The active network is null when no network is up, which makes the result false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected, so a request made right after
        // this check can still fail and reach onFailure.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Converts, for example, "01/31/2024 02:05:00 PM" to "31-01-2024 02:05 PM". Both formats use
     * the default locale, so the AM/PM markers depend on the device locale. On a parse failure, or
     * for null (a row without its date), it returns the input unchanged.
     */
    public static String parseDateToddMMyyyy(String time) {
        if (time == null) {
            return null;
        }
        String inputPattern = "MM/dd/yyyy hh:mm:ss a";
        String outputPattern = "dd-MM-yyyy hh:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            // parse(String) reads from the start and may stop before the end, so text left after
            // the AM/PM marker does not cause a failure; the seconds are read but not written out.
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
        return str;
    }


}
