package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.activity.BrowsePlanActivity;
import com.EVRAREX.activity.ROfferActivity;
import com.EVRAREX.activity.RechargeStatusActivity;
import com.EVRAREX.web_service.model.GetDashboardResponseBean;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;
import portal.RechargeActions;

/** Recharges from the home tiles: prepaid and postpaid mobile, plans, R-offers, DTH and data card (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Before
    public void backend() {
        PortalServer.get().reset();
    }

    // ---- helpers, also used by BillPaymentTest ----

    /** Logs RT1002 in (wallet 5000.00) and returns the dashboard. */
    static Activity home() throws Exception {
        return AppHost.login("RT1002", "Retail@123");
    }

    /** Taps the home tile with this name and returns the screen it starts. */
    static Activity tile(Activity main, String name) throws Exception {
        View item = text(main.getWindow().getDecorView(), name);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        AppHost.settle();
        return AppHost.next();
    }

    /** The first shown view in the tree whose text is exactly this, or null. */
    static View text(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void type(Activity a, int id, String value) throws Exception {
        ((TextView) a.findViewById(id)).setText(value);
        AppHost.settle();
    }

    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        AppHost.settle();
    }

    /** Picks the operator of this name in the spinner, as a user would. */
    static void pick(Activity a, int spinnerId, String operatorName) throws Exception {
        Spinner spinner = a.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (operatorName.equals(operator(spinner, i))) {
                spinner.setSelection(i);
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError(operatorName + " is not offered");
    }

    static String operator(Spinner spinner, int position) {
        return ((GetDashboardResponseBean.DataBean.OperatorArrayBean) spinner.getItemAtPosition(position)).getOperatorName();
    }

    static String selected(Activity a, int spinnerId) {
        Spinner spinner = a.findViewById(spinnerId);
        return operator(spinner, spinner.getSelectedItemPosition());
    }

    /** The text of the snackbar shown last, or null. */
    static String snackbar(Activity a) {
        TextView[] last = new TextView[1];
        collectSnackbars(a.getWindow().getDecorView(), last);
        return last[0] == null ? null : last[0].getText().toString();
    }

    private static void collectSnackbars(View view, TextView[] last) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            last[0] = (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), last);
            }
        }
    }

    /** Hands the result of a finished screen back to the screen that started it, as Android does. */
    static void returnResult(Activity caller, Activity started) throws Exception {
        assertTrue(started.isFinishing());
        ShadowActivity s = shadowOf(started);
        shadowOf(caller).receiveResult(started.getIntent(), s.getResultCode(), s.getResultIntent());
        AppHost.settle();
    }

    /** Taps the "Select" button of the bill-fetch dialog, after checking that it shows this bill. */
    static void selectBill(String name, String dueAmount) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(":  " + name, ((TextView) dialog.findViewById(R.id.txt_BF_Name)).getText().toString());
        TextView select = dialog.findViewById(R.id.btnSelectBillAmt);
        assertEquals("Select ₹" + dueAmount, select.getText().toString());
        select.performClick();
        AppHost.settle();
    }

    /** The status screen the submit of this form starts; the form has finished. */
    static Activity submitted(Activity form, int submitId) throws Exception {
        click(form, submitId);
        assertTrue(form.isFinishing());
        Activity status = AppHost.next();
        assertTrue(status instanceof RechargeStatusActivity);
        return status;
    }

    /** The one recharge the stand-in recorded, checked against the status screen that shows it. */
    static RechargeActions.Recharge recorded(Activity status, String number, String operatorName, String amount) {
        assertEquals(1, RechargeActions.recharges.size());
        RechargeActions.Recharge rc = RechargeActions.recharges.get(0);
        assertEquals(number, rc.RechargeNumber);
        assertEquals(operatorName, rc.OperatorName);
        assertEquals(new BigDecimal(amount), rc.RechargeAmount);
        assertEquals("Success", rc.Status);
        List<String> screen = AppHost.screen(status);
        assertTrue(screen.toString(), screen.contains("Transaction ID: " + rc.TransID));
        assertTrue(screen.contains("₹ " + amount + ".00"));
        assertTrue(screen.contains(operatorName));
        assertEquals(new BigDecimal("5000.00").subtract(new BigDecimal(amount)), wallet());
        return rc;
    }

    static BigDecimal wallet() {
        return PortalServer.get().state().member("RT1002").Balance;
    }

    // ---- jobs ----

    @Test
    public void j16PrepaidMobileRecharge() throws Exception {
        Activity form = tile(home(), "Mobile Prepaid");
        type(form, R.id.ed_number, "9829012345");
        assertEquals("Airtel", selected(form, R.id.sp_operator));
        type(form, R.id.edt_amt, "199");
        Activity status = submitted(form, R.id.fb_submit);
        RechargeActions.Recharge rc = recorded(status, "9829012345", "Airtel", "199");
        assertEquals("1", rc.ServiceTypeID);
        assertEquals("9829012345", rc.CustomerNumber);
    }

    @Test
    public void j17PostpaidMobileBillFetchedAndPaid() throws Exception {
        Activity form = tile(home(), "Mobile Postpaid");
        type(form, R.id.ed_number, "9829055555");
        assertEquals("Airtel Postpaid", selected(form, R.id.sp_operator));
        click(form, R.id.txtBillFetch);
        selectBill("Karan Mehta", "649.00");
        assertEquals("649", ((TextView) form.findViewById(R.id.edt_amt)).getText().toString());
        recorded(submitted(form, R.id.fb_submit), "9829055555", "Airtel Postpaid", "649");
        assertTrue(RechargeActions.bill("4", "9829055555").Paid);
    }

    @Test
    public void j18BrowsePlansOfTheNumbersCircleAndPickOne() throws Exception {
        Activity form = tile(home(), "Mobile Prepaid");
        type(form, R.id.ed_number, "7014012345");
        assertEquals("Jio", selected(form, R.id.sp_operator));
        click(form, R.id.txtBrosePlan);
        Activity plans = AppHost.next();
        assertTrue(plans instanceof BrowsePlanActivity);
        assertTrue(AppHost.screen(plans).contains("Delhi NCR")); // the circle OperatorFetch found
        text(plans.getWindow().getDecorView(), "₹239").performClick();
        returnResult(form, plans);
        assertEquals("239", ((TextView) form.findViewById(R.id.edt_amt)).getText().toString());
    }

    @Test
    public void j19ROffersOfTheNumberFillTheAmount() throws Exception {
        Activity form = tile(home(), "Mobile Prepaid");
        type(form, R.id.ed_number, "9829012345");
        click(form, R.id.txt_R_Offer);
        Activity offers = AppHost.next();
        assertTrue(offers instanceof ROfferActivity);
        List<String> screen = AppHost.screen(offers);
        assertTrue(screen.toString(), screen.contains("Special: 2 GB/day for 24 days"));
        text(offers.getWindow().getDecorView(), "455").performClick();
        returnResult(form, offers);
        assertEquals("455", ((TextView) form.findViewById(R.id.edt_amt)).getText().toString());
    }

    @Test
    public void j20DthCustomerInfoPlanAndRecharge() throws Exception {
        Activity form = tile(home(), "DTH");
        pick(form, R.id.sp_operator, "Tata Play");
        type(form, R.id.ed_number, "1012345678");
        click(form, R.id.txt_cust_info);
        assertEquals("Subscriber Meena Joshi", snackbar(form));
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(":  Meena Joshi", ((TextView) info.findViewById(R.id.txt_BF_Name)).getText().toString());
        assertEquals(":  120.50", ((TextView) info.findViewById(R.id.txt_BF_BillAMT)).getText().toString());
        info.findViewById(R.id.img_close).performClick();

        click(form, R.id.txtBrosePlan);
        Activity plans = AppHost.next();
        text(plans.getWindow().getDecorView(), "₹350").performClick();
        returnResult(form, plans);
        assertEquals("350", ((TextView) form.findViewById(R.id.edt_amt)).getText().toString());
        type(form, R.id.ed_Cusmobile, "9829011111");
        RechargeActions.Recharge rc = recorded(submitted(form, R.id.fb_recharge), "1012345678", "Tata Play", "350");
        assertEquals("9829011111", rc.CustomerNumber);
    }

    @Test
    public void j21DataCardRecharge() throws Exception {
        Activity form = tile(home(), "Datacard Prepaid");
        pick(form, R.id.sp_operator, "Jio Data");
        type(form, R.id.ed_number, "8800123456");
        type(form, R.id.edt_amt, "249");
        assertEquals("4", recorded(submitted(form, R.id.fb_recharge), "8800123456", "Jio Data", "249").ServiceTypeID);
    }

    // ---- checks and branches ----

    @Test
    public void mobileSubmitNeedsOperatorTenDigitsAndAmount() throws Exception {
        Activity form = tile(home(), "Mobile Prepaid");
        click(form, R.id.fb_submit);
        assertEquals("Select Operator", snackbar(form));
        pick(form, R.id.sp_operator, "Airtel");
        type(form, R.id.ed_number, "982901234");
        click(form, R.id.fb_submit);
        assertEquals("Enter Valid Mobile Number", snackbar(form));
        type(form, R.id.ed_number, "9829012345");
        click(form, R.id.fb_submit);
        assertEquals("Enter Amount", snackbar(form));
        assertTrue(RechargeActions.recharges.isEmpty());
    }

    @Test
    public void shortBalanceIsRefusedWithTheMessage() throws Exception {
        Activity form = tile(home(), "Mobile Prepaid");
        type(form, R.id.ed_number, "9829012345");
        type(form, R.id.edt_amt, "6000");
        click(form, R.id.fb_submit);
        assertEquals("Insufficient balance: 5000.00 available, 6000.00 needed.", snackbar(form));
        assertFalse(form.isFinishing());
        assertTrue(RechargeActions.recharges.isEmpty());
        assertEquals(new BigDecimal("5000.00"), wallet());
    }

    @Test
    public void unknownNumberLeavesTheOperatorUnpickedWithTheMessage() throws Exception {
        Activity form = tile(home(), "Mobile Prepaid");
        type(form, R.id.ed_number, "9000000000");
        assertEquals("No operator found for 9000000000.", snackbar(form));
        assertEquals("Select Operator", selected(form, R.id.sp_operator));
    }

    @Test
    public void postpaidRadioLooksUpPostpaidOperators() throws Exception {
        Activity form = tile(home(), "Mobile Prepaid");
        type(form, R.id.edt_amt, "100");
        click(form, R.id.rb_postpaid);
        assertEquals("", ((TextView) form.findViewById(R.id.edt_amt)).getText().toString());
        type(form, R.id.ed_number, "9829055555");
        assertEquals("Airtel Postpaid", selected(form, R.id.sp_operator));
    }

    @Test
    public void commonFormChecksCustomerMobileAndNumberByType() throws Exception {
        Activity main = home();
        Activity dth = tile(main, "DTH");
        type(dth, R.id.ed_Cusmobile, "98290");
        click(dth, R.id.fb_recharge);
        assertEquals("Enter Valid Mobile Number", snackbar(dth));
        type(dth, R.id.ed_Cusmobile, "");
        click(dth, R.id.fb_recharge);
        assertEquals("Select Operator", snackbar(dth));
        pick(dth, R.id.sp_operator, "Dish TV");
        click(dth, R.id.fb_recharge);
        assertEquals("Enter Valid DTH Number", snackbar(dth));
        type(dth, R.id.ed_number, "2012345678");
        click(dth, R.id.fb_recharge);
        assertEquals("Enter Amount", snackbar(dth));

        Activity dataCard = tile(main, "Datacard Prepaid");
        pick(dataCard, R.id.sp_operator, "Jio Data");
        click(dataCard, R.id.fb_recharge);
        assertEquals("Enter Valid DataCard Number", snackbar(dataCard));

        Activity dataCardPostpaid = tile(main, "Datacard Postpaid");
        pick(dataCardPostpaid, R.id.sp_operator, "Airtel Data Postpaid");
        click(dataCardPostpaid, R.id.fb_recharge);
        assertNull(snackbar(dataCardPostpaid));
    }
}
