/*
 * Exercises the recharge forms opened from the dashboard tiles against the PortalServer backend.
 * The backend is reset before each test and records each recharge in RechargeActions.recharges.
 * Static helpers, shared with other test classes, log RT1002 in, drive the operator spinners, hand
 * a finished sub-screen's result back to its caller, accept a fetched bill, and check a submitted
 * recharge against both the recorded entry and the status screen. The job tests walk each happy
 * path. The later tests check validation order, refusals, failed lookups, and dialogs that must
 * survive recreation.
 */
package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.EVRAREX.activity.BrowsePlanActivity;
import com.EVRAREX.activity.ROfferActivity;
import com.EVRAREX.activity.RechargeStatusActivity;
import com.EVRAREX.web_service.model.GetDashboardResponseBean;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;
import portal.RechargeActions;

/** Recharges from the home tiles: prepaid and postpaid mobile, plans, R-offers, DTH and data card (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Before
    public void backend() {
        // Resets the backend so the wallet is 5000.00 and RechargeActions.recharges starts empty;
        // recorded() relies on this when it asserts exactly one entry.
        PortalServer.get().reset();
    }

    // ---- helpers, also used by BillPaymentTest ----

    /** Logs RT1002 in (wallet 5000.00) and returns the dashboard. */
    static Activity home() throws Exception {
        return AppHost.login("RT1002", "Retail@123");
    }

    /** Picks the operator of this name in the spinner, as a user would. */
    static void pick(Activity a, int spinnerId, String operatorName) throws Exception {
        // Matches by operator name rather than position, so the helper still works if the order of
        // the backend's operator list changes; if a name appears twice, the first match wins.
        Spinner spinner = a.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (operatorName.equals(operator(spinner, i))) {
                spinner.setSelection(i);
                // Lets the selection listener and any work it posts run before the caller reads
                // the form.
                AppHost.settle();
                return;
            }
        }
        // Fails with the missing name instead of leaving the spinner on its previous choice.
        throw new AssertionError(operatorName + " is not offered");
    }

    static String operator(Spinner spinner, int position) {
        // Each spinner item is expected to be an operator bean from the dashboard response; any
        // other item type throws ClassCastException here.
        return ((GetDashboardResponseBean.DataBean.OperatorArrayBean) spinner.getItemAtPosition(position)).getOperatorName();
    }

    static String selected(Activity a, int spinnerId) {
        Spinner spinner = a.findViewById(spinnerId);
        // Reads the bean at the current position, so a spinner that nothing was matched to reads
        // as its placeholder, 'Select Operator'.
        return operator(spinner, spinner.getSelectedItemPosition());
    }

    /** Hands the result of a finished screen back to the screen that started it, as Android does. */
    static void returnResult(Activity caller, Activity started) throws Exception {
        // The sub-screen must already have called finish() after setting its result, or its result
        // code and intent would not be final.
        assertTrue(started.isFinishing());
        ShadowActivity s = shadowOf(started);
        // Robolectric finds the request by the intent that started the sub-screen, so this only
        // works for screens the caller started for result.
        shadowOf(caller).receiveResult(started.getIntent(), s.getResultCode(), s.getResultIntent());
        AppHost.settle();
    }

    /** Taps the "Select" button of the bill-fetch dialog, after checking that it shows this bill. */
    static void selectBill(String name, String dueAmount) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog prefixes each value with ':  ' (a colon and two spaces), so the expected text
        // includes that prefix.
        assertEquals(":  " + name, ((TextView) dialog.findViewById(R.id.txt_BF_Name)).getText().toString());
        TextView select = dialog.findViewById(R.id.btnSelectBillAmt);
        // The button label carries the due amount with two decimals, for example 'Select ₹649.00'.
        assertEquals("Select ₹" + dueAmount, select.getText().toString());
        select.performClick();
        AppHost.settle();
    }

    /** Taps this home tile and returns the controller of the form it opens, so that the form can be recreated. */
    static ActivityController<? extends Activity> form(Activity main, String tile) throws Exception {
        AppHost.tap(main, tile);
        // Takes the intent the tile started off the application's queue, so AppHost.next() will
        // not see this screen afterwards.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building the screen through a controller, instead of taking it from AppHost, lets tests
        // call recreate() to mimic a rotation; setup() runs the screen up to resumed and visible.
        ActivityController<? extends Activity> form = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        AppHost.settle();
        return form;
    }

    /** The status screen the submit of this form starts; the form has finished. */
    static Activity submitted(Activity form, int submitId) throws Exception {
        AppHost.click(form, submitId);
        // A successful submit finishes the form before the status screen opens; a refused submit
        // leaves the form open, which other tests check.
        assertTrue(form.isFinishing());
        Activity status = AppHost.next();
        assertTrue(status instanceof RechargeStatusActivity);
        return status;
    }

    /** The one recharge the stand-in recorded, checked against the status screen that shows it. */
    static RechargeActions.Recharge recorded(Activity status, String number, String operatorName, String amount) {
        // Requires exactly one recorded recharge, so this helper suits only tests that start from
        // a reset backend and submit once.
        assertEquals(1, RechargeActions.recharges.size());
        RechargeActions.Recharge rc = RechargeActions.recharges.get(0);
        assertEquals(number, rc.RechargeNumber);
        assertEquals(operatorName, rc.OperatorName);
        // BigDecimal.equals also compares scale, and new BigDecimal("199") has scale 0, so the
        // recorded amount must be stored without decimals for this check to pass.
        assertEquals(new BigDecimal(amount), rc.RechargeAmount);
        assertEquals("Success", rc.Status);
        List<String> screen = AppHost.screen(status);
        // Passing the screen's text list as the message means a failure shows what the status
        // screen did display.
        assertTrue(screen.toString(), screen.contains("Transaction ID: " + rc.TransID));
        // Amounts here are whole rupees, so appending '.00' gives the displayed form: '199'
        // appears as '₹ 199.00'.
        assertTrue(screen.contains("₹ " + amount + ".00"));
        assertTrue(screen.contains(operatorName));
        // Subtracting keeps the larger scale, which is two: 5000.00 − 199 = 4801.00, and that must
        // equal the member's Balance including its scale.
        assertEquals(new BigDecimal("5000.00").subtract(new BigDecimal(amount)), wallet());
        return rc;
    }

    static BigDecimal wallet() {
        // Reads RT1002's balance straight from the backend state rather than from the app, so it
        // shows what was actually charged.
        return PortalServer.get().state().member("RT1002").Balance;
    }

    // ---- jobs ----

    @Test
    public void j16PrepaidMobileRecharge() throws Exception {
        Activity main = home();
        // Leaving Home and coming back makes the dashboard load a second time; the count below
        // checks that the operator is still listed only once after that reload.
        AppHost.click(main, R.id.myMoneyLl);
        AppHost.click(main, R.id.homeLl); // the dashboard loads again
        Activity form = AppHost.open(main, "Mobile Prepaid");
        Spinner operators = form.findViewById(R.id.sp_operator);
        int airtel = 0;
        // Counts every matching position, so a second entry for the same operator would give a
        // count above one.
        for (int i = 0; i < operators.getCount(); i++) {
            airtel += operator(operators, i).equals("Airtel") ? 1 : 0;
        }
        assertEquals(1, airtel); // offered once
        AppHost.type(form, R.id.ed_number, "9829012345");
        // Typing a ten-digit number triggers the operator lookup, which selects the operator
        // without the user picking it.
        assertEquals("Airtel", selected(form, R.id.sp_operator));
        AppHost.type(form, R.id.edt_amt, "199");
        Activity status = submitted(form, R.id.fb_submit);
        RechargeActions.Recharge rc = recorded(status, "9829012345", "Airtel", "199");
        // For a mobile recharge, the customer number recorded is the recharged number itself.
        assertEquals("1", rc.ServiceTypeID);
        assertEquals("9829012345", rc.CustomerNumber);
    }

    @Test
    public void j17PostpaidMobileBillFetchedAndPaid() throws Exception {
        Activity form = AppHost.open(home(), "Mobile Postpaid");
        AppHost.type(form, R.id.ed_number, "9829055555");
        assertEquals("Airtel Postpaid", selected(form, R.id.sp_operator));
        // Fetches the bill for the typed number and shows it in a dialog, which selectBill() then
        // accepts.
        AppHost.click(form, R.id.txtBillFetch);
        selectBill("Karan Mehta", "649.00");
        // The due amount 649.00 goes into the amount field as '649', without decimals.
        assertEquals("649", ((TextView) form.findViewById(R.id.edt_amt)).getText().toString());
        recorded(submitted(form, R.id.fb_submit), "9829055555", "Airtel Postpaid", "649");
        // The backend marks the fetched bill as paid once the recharge succeeds.
        assertTrue(RechargeActions.bill("4", "9829055555").Paid);
    }

    @Test
    public void j18BrowsePlansOfTheNumbersCircleAndPickOne() throws Exception {
        Activity form = AppHost.open(home(), "Mobile Prepaid");
        AppHost.type(form, R.id.ed_number, "7014012345");
        // The lookup for this number also yields its circle, which the plan screen below shows.
        assertEquals("Jio", selected(form, R.id.sp_operator));
        Activity plans = AppHost.open(form, R.id.txtBrosePlan);
        assertTrue(plans instanceof BrowsePlanActivity);
        assertTrue(AppHost.screen(plans).contains("Delhi NCR")); // the circle OperatorFetch found
        // Tapping a plan's price finishes the plan screen with that amount as its result.
        AppHost.find(plans.getWindow().getDecorView(), "₹239").performClick();
        returnResult(form, plans);
        // The plan delivered by returnResult fills the amount field without decimals.
        assertEquals("239", ((TextView) form.findViewById(R.id.edt_amt)).getText().toString());
    }

    @Test
    public void j19ROffersOfTheNumberFillTheAmount() throws Exception {
        Activity form = AppHost.open(home(), "Mobile Prepaid");
        AppHost.type(form, R.id.ed_number, "9829012345");
        Activity offers = AppHost.open(form, R.id.txt_R_Offer);
        assertTrue(offers instanceof ROfferActivity);
        List<String> screen = AppHost.screen(offers);
        assertTrue(screen.toString(), screen.contains("Special: 2 GB/day for 24 days"));
        // An offer is picked by tapping the amount text shown on the screen.
        AppHost.find(offers.getWindow().getDecorView(), "455").performClick();
        returnResult(form, offers);
        assertEquals("455", ((TextView) form.findViewById(R.id.edt_amt)).getText().toString());
    }

    @Test
    public void j19ROffersThatCannotBeFetchedStopTheSpinnerWithAMessage() throws Exception {
        Activity form = AppHost.open(home(), "Mobile Prepaid");
        AppHost.type(form, R.id.ed_number, "9829012345");
        // Makes the backend fail the R-offer request, so the screen must also end its refreshing
        // state on the error path.
        PortalServer.get().fail("OPERATORROFFERFETCH", 0);
        Activity offers = AppHost.open(form, R.id.txt_R_Offer);
        // A refresh indicator still running after the failure would fail here; the snackbar
        // carries the error.
        assertFalse(((SwipeRefreshLayout) offers.findViewById(R.id.swipeRefresh)).isRefreshing());
        assertNotNull(AppHost.lastSnackbar(offers));
    }

    @Test
    public void j20DthCustomerInfoPlanAndRecharge() throws Exception {
        Activity form = AppHost.open(home(), "DTH");
        // DTH numbers are not looked up, so the operator is picked by hand before the
        // customer-info request.
        pick(form, R.id.sp_operator, "Tata Play");
        AppHost.type(form, R.id.ed_number, "1012345678");
        AppHost.click(form, R.id.txt_cust_info);
        // The info request shows both a snackbar with the subscriber's name and a dialog with the
        // name and the amount.
        assertEquals("Subscriber Meena Joshi", AppHost.lastSnackbar(form));
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(":  Meena Joshi", ((TextView) info.findViewById(R.id.txt_BF_Name)).getText().toString());
        assertEquals(":  120.50", ((TextView) info.findViewById(R.id.txt_BF_BillAMT)).getText().toString());
        info.findViewById(R.id.img_close).performClick();

        Activity plans = AppHost.open(form, R.id.txtBrosePlan);
        AppHost.find(plans.getWindow().getDecorView(), "₹350").performClick();
        returnResult(form, plans);
        assertEquals("350", ((TextView) form.findViewById(R.id.edt_amt)).getText().toString());
        // The DTH form has a separate customer mobile field; it is recorded as CustomerNumber,
        // while RechargeNumber stays the DTH number.
        AppHost.type(form, R.id.ed_Cusmobile, "9829011111");
        RechargeActions.Recharge rc = recorded(submitted(form, R.id.fb_recharge), "1012345678", "Tata Play", "350");
        assertEquals("9829011111", rc.CustomerNumber);
    }

    @Test
    public void j21DataCardRecharge() throws Exception {
        Activity form = AppHost.open(home(), "Datacard Prepaid");
        pick(form, R.id.sp_operator, "Jio Data");
        AppHost.type(form, R.id.ed_number, "8800123456");
        AppHost.type(form, R.id.edt_amt, "249");
        // The data-card form submits with fb_recharge rather than fb_submit, and the recharge is
        // recorded under its own service type.
        assertEquals("4", recorded(submitted(form, R.id.fb_recharge), "8800123456", "Jio Data", "249").ServiceTypeID);
    }

    // ---- checks and branches ----

    // J17, J20: the bill and customer-info dialogs are shown again after a rotation recreates the form.
    @Test
    public void billAndCustomerInfoDialogsOutlastARotation() throws Exception {
        Activity main = home();
        // form() returns controllers so that each form can be recreated; both forms are opened
        // from the same dashboard.
        ActivityController<? extends Activity> dth = form(main, "DTH");
        pick(dth.get(), R.id.sp_operator, "Tata Play");
        AppHost.type(dth.get(), R.id.ed_number, "1012345678");
        AppHost.click(dth.get(), R.id.txt_cust_info);
        // Recreates the form while the info dialog is up; the new instance must show the dialog
        // again with the same data.
        dth.recreate();
        AppHost.settle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(":  Meena Joshi", ((TextView) info.findViewById(R.id.txt_BF_Name)).getText().toString());
        info.findViewById(R.id.img_close).performClick();
        // The close button of the dialog shown again after recreation must actually dismiss it.
        assertFalse(info.isShowing());

        ActivityController<? extends Activity> mobile = form(main, "Mobile Postpaid");
        AppHost.type(mobile.get(), R.id.ed_number, "9829055555");
        AppHost.click(mobile.get(), R.id.txtBillFetch);
        // Same check for the bill dialog of the postpaid form.
        mobile.recreate();
        AppHost.settle();
        selectBill("Karan Mehta", "649.00"); // the recreated dialog closes
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // For the bill dialog shown after recreation, only its closing is asserted; the amount
        // fill is then checked with a fresh fetch on the recreated form.
        AppHost.type(mobile.get(), R.id.ed_number, "9829055555");
        AppHost.click(mobile.get(), R.id.txtBillFetch);
        selectBill("Karan Mehta", "649.00");
        assertEquals("649", ((TextView) mobile.get().findViewById(R.id.edt_amt)).getText().toString());
    }

    @Test
    public void mobileSubmitNeedsOperatorTenDigitsAndAmount() throws Exception {
        Activity form = AppHost.open(home(), "Mobile Prepaid");
        // With every field empty, the operator is reported first, so the checks run in the order
        // operator, then number, then amount.
        AppHost.click(form, R.id.fb_submit);
        assertEquals("Select Operator", AppHost.lastSnackbar(form));
        pick(form, R.id.sp_operator, "Airtel");
        // Nine digits are refused; the number needs ten.
        AppHost.type(form, R.id.ed_number, "982901234");
        AppHost.click(form, R.id.fb_submit);
        assertEquals("Enter Valid Mobile Number", AppHost.lastSnackbar(form));
        AppHost.type(form, R.id.ed_number, "9829012345");
        AppHost.click(form, R.id.fb_submit);
        assertEquals("Enter Amount", AppHost.lastSnackbar(form));
        // None of the refused submits reached the backend.
        assertTrue(RechargeActions.recharges.isEmpty());
    }

    @Test
    public void shortBalanceIsRefusedWithTheMessage() throws Exception {
        Activity form = AppHost.open(home(), "Mobile Prepaid");
        AppHost.type(form, R.id.ed_number, "9829012345");
        // 6000 exceeds the 5000.00 wallet, and the backend's refusal message shows both amounts to
        // two decimals.
        AppHost.type(form, R.id.edt_amt, "6000");
        AppHost.click(form, R.id.fb_submit);
        assertEquals("Insufficient balance: 5000.00 available, 6000.00 needed.", AppHost.lastSnackbar(form));
        // A refused recharge keeps the form open for another amount, and nothing is charged or
        // recorded.
        assertFalse(form.isFinishing());
        assertTrue(RechargeActions.recharges.isEmpty());
        assertEquals(new BigDecimal("5000.00"), wallet());
    }

    @Test
    public void anOperatorIdThatIsNoNumberEndsTheWaitWithTheError() throws Exception {
        PortalServer.get().state().operator("8").OperatorID = "JOD"; // the portal lists Jio Data under its code
        Activity form = AppHost.open(home(), "Datacard Prepaid");
        pick(form, R.id.sp_operator, "Jio Data");
        AppHost.type(form, R.id.ed_number, "8800123456");
        AppHost.type(form, R.id.edt_amt, "249");
        AppHost.click(form, R.id.fb_recharge);
        // The recharge call ends in an error for the non-numeric operator ID; the progress dialog
        // must still be dismissed and the error shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(AppHost.lastSnackbar(form));
        assertTrue(RechargeActions.recharges.isEmpty());
    }

    @Test
    public void unknownNumberLeavesTheOperatorUnpickedWithTheMessage() throws Exception {
        Activity form = AppHost.open(home(), "Mobile Prepaid");
        AppHost.type(form, R.id.ed_number, "9000000000");
        // An unmatched number gets the backend's message, and the spinner stays on its
        // placeholder.
        assertEquals("No operator found for 9000000000.", AppHost.lastSnackbar(form));
        assertEquals("Select Operator", selected(form, R.id.sp_operator));
    }

    @Test
    public void postpaidRadioLooksUpPostpaidOperators() throws Exception {
        Activity form = AppHost.open(home(), "Mobile Prepaid");
        AppHost.type(form, R.id.edt_amt, "100");
        // Switching the type clears any amount already typed, and later lookups search the
        // postpaid operators.
        AppHost.click(form, R.id.rb_postpaid);
        assertEquals("", ((TextView) form.findViewById(R.id.edt_amt)).getText().toString());
        AppHost.type(form, R.id.ed_number, "9829055555");
        assertEquals("Airtel Postpaid", selected(form, R.id.sp_operator));
    }

    @Test
    public void commonFormChecksCustomerMobileAndNumberByType() throws Exception {
        Activity main = home();
        Activity dth = AppHost.open(main, "DTH");
        // A non-empty customer mobile is checked first: five digits are refused even before the
        // operator is checked.
        AppHost.type(dth, R.id.ed_Cusmobile, "98290");
        AppHost.click(dth, R.id.fb_recharge);
        assertEquals("Enter Valid Mobile Number", AppHost.lastSnackbar(dth));
        // An empty customer mobile passes, so the field is optional, and validation moves on to
        // the operator.
        AppHost.type(dth, R.id.ed_Cusmobile, "");
        AppHost.click(dth, R.id.fb_recharge);
        assertEquals("Select Operator", AppHost.lastSnackbar(dth));
        pick(dth, R.id.sp_operator, "Dish TV");
        AppHost.click(dth, R.id.fb_recharge);
        assertEquals("Enter Valid DTH Number", AppHost.lastSnackbar(dth));
        // After the operator, the DTH number and then the amount are checked, in that order.
        AppHost.type(dth, R.id.ed_number, "2012345678");
        AppHost.click(dth, R.id.fb_recharge);
        assertEquals("Enter Amount", AppHost.lastSnackbar(dth));

        Activity dataCard = AppHost.open(main, "Datacard Prepaid");
        pick(dataCard, R.id.sp_operator, "Jio Data");
        AppHost.click(dataCard, R.id.fb_recharge);
        // The data-card form checks its number with its own message.
        assertEquals("Enter Valid DataCard Number", AppHost.lastSnackbar(dataCard));

        Activity dataCardPostpaid = AppHost.open(main, "Datacard Postpaid");
        pick(dataCardPostpaid, R.id.sp_operator, "Airtel Data Postpaid");
        AppHost.click(dataCardPostpaid, R.id.fb_recharge);
        // Submitting the postpaid data-card form with an empty number is expected to show no
        // snackbar.
        assertNull(AppHost.lastSnackbar(dataCardPostpaid));
    }

    @Test
    public void contactIconOpensTheContactsOnceTheirPermissionIsAllowed() throws Exception {
        Activity form = AppHost.open(home(), "Mobile Prepaid");
        // Reading contacts needs a runtime permission, so the tap first raises a permission
        // request, which is granted here.
        AppHost.tapEndIcon(form, R.id.ed_number);
        AppHost.allowLastPermissions(form);
        // Once the permission is granted, the pick intent for a contact is started.
        assertEquals(Intent.ACTION_PICK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void aFailedOperatorLookupClosesItsProgress() throws Exception {
        Activity form = AppHost.open(home(), "Mobile Prepaid");
        // The failure is set before the number is typed, because typing ten digits is what sends
        // the lookup.
        PortalServer.get().fail("OperatorFetch", 0);
        AppHost.type(form, R.id.ed_number, "9829012345");
        // The lookup's progress dialog must be dismissed on failure, and the spinner stays on its
        // placeholder.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Select Operator", selected(form, R.id.sp_operator));
    }
}
