/*
 * Robolectric tests that drive the app's wallet, fund request, approval and transfer screens
 * through their real views and check both what the screens show and the balances and requests held
 * by the in-process portal backend. Each test logs in through AppHost, clicks, types or picks
 * spinner positions, then settles the app before asserting, so that queued work and server answers
 * have landed. The backend is reset before every test, so each one starts from the same seeded
 * members, balances and two pending requests. The static helpers read a member's balance, the
 * latest alert dialog and its text, and open the detail dialog of a list row.
 */
package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.EVRAREX.activity.FundRequestActivity;
import com.EVRAREX.activity.WebViewActivity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.FundsActions;
import portal.PortalServer;

/** Issue 10: wallet balances, fund requests to the parent and fund transfers. */
@RunWith(RobolectricTestRunner.class)
public class FundsTest {

    /**
     * Resetting before each test keeps results independent of test order: for example, RT1002
     * starts every test at 5000.00 and DS1001 at 25000.00, whatever an earlier test approved or
     * transferred.
     */
    @Before
    public void backend() {
        PortalServer.get().reset();
    }

    static String balance(String loginId) {
        // Balances are compared as plain two-decimal strings such as "5000.00", without the
        // currency sign the screens show.
        return portal.PortalState.money(AppHost.member(loginId).Balance);
    }

    static AlertDialog dialog() {
        // The cast assumes the latest dialog is an androidx AlertDialog; any other dialog type
        // makes it throw ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        // android.R.id.message is the framework id of the TextView that holds an AlertDialog's
        // message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void select(Activity activity, int spinner, int position) throws Exception {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Settling after setSelection lets whatever the selection starts finish before the caller
        // types or submits.
        AppHost.settle();
    }

    /** The detail dialog of the request list's row. */
    static View openRow(Activity list, int row) throws Exception {
        RecyclerView rows = list.findViewById(R.id.rcycler_transaHist);
        rows.getChildAt(row).findViewById(R.id.txtViewDetail).performClick();
        AppHost.settle();
        // The detail is a framework DialogFragment tagged "find", so it is looked up through
        // getFragmentManager, not the support manager; its decor view is returned so callers can
        // find the dialog's fields and buttons by id.
        return ((DialogFragment) list.getFragmentManager().findFragmentByTag("find")).getDialog().getWindow().getDecorView();
    }

    /** RT1002 asks its parent for funds this many times, by the request the fund request form sends. */
    static void requestsOfRT1002(int count) throws Exception {
        // Counting from 1 gives distinct transaction ids: i = 1 gives "NEFT8" + 101 = NEFT8101, i
        // = 2 gives NEFT8102, and so on.
        for (int i = 1; i <= count; i++) {
            HashMap<String, String> form = new HashMap<>();
            form.put("RequestJson", "{\"ActionName\":\"MakeFundRequest\",\"LoginID\":\"RT1002\",\"LoginPassword\":\"Retail@123\","
                    + "\"ParentBankName\":\"Axis Bank\",\"PaymentMode\":\"NEFT\",\"TransactionID\":\"NEFT8" + (100 + i) + "\",\"Amount\":\"100\"}");
            // execute() runs the Retrofit call synchronously on the test thread, so every request
            // is stored before the method returns and no screen is involved.
            RetrofitBuilder.getRetrofitInstance().create(APIService.class).getFundRequest(form).execute();
        }
    }

    @Test
    public void walletTabShowsWalletAndLockedBalance() throws Exception {
        Activity main = AppHost.bindDeviceAndLogin("DS1001", "Dist@123");
        AppHost.click(main, R.id.myMoneyLl);
        // The wallet and locked amounts are DS1001's seeded values, shown with the currency sign
        // and two decimals.
        assertEquals("₹25000.00", AppHost.text(main, R.id.walletBalanceTv));
        assertEquals("₹500.00", AppHost.text(main, R.id.locakedBalanceTv));
    }

    @Test
    public void fundRequestGoesToTheParentAsPending() throws Exception {
        Activity main = AppHost.bindDeviceAndLogin("RT1002", "Retail@123");
        Activity form = AppHost.open(main, R.id.img_addFundRequest);
        assertTrue(form instanceof FundRequestActivity);
        assertEquals("₹0.00", AppHost.text(form, R.id.txtLockedBalance)); // the credit balance
        // Position 2 in each spinner gives the bank and payment mode that the stored request is
        // expected to carry below.
        select(form, R.id.sp_ParentBank, 2);
        select(form, R.id.sp_PaymentMode, 2);
        AppHost.type(form, R.id.ed_TransId, "NEFT9001");
        AppHost.type(form, R.id.ed_TransDate, "05-03-2024");
        AppHost.type(form, R.id.edt_amt, "750");
        AppHost.type(form, R.id.ed_AcNameNumber, "Asha Verma 5678");
        AppHost.click(form, R.id.fb_submit);

        AlertDialog status = dialog();
        // The amount typed as 750 comes back formatted as 750.00 in the status message.
        assertTrue(message(status).startsWith("Your fund request of 750.00 has been sent to your parent."));
        // Confirming the status dialog is what finishes the form.
        status.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(form.isFinishing());
        FundsActions.FundRequest made = FundsActions.requests().get(FundsActions.requests().size() - 1);
        // The expected string joins seven fields of the newest stored request in order, ending
        // with the status Pending.
        assertEquals("102 101 Axis Bank NEFT NEFT9001 750.00 Pending",
                String.join(" ", made.MsrNo, made.ToMsrNo, made.ToBank, made.PaymentMode, made.TransactionID, made.Amount, made.Status));
        // RT1002 still has its seeded 5000.00, because making a request moves no money until the
        // parent approves it.
        assertEquals("5000.00", balance("RT1002"));
    }

    @Test
    public void fundRequestFormWantsABankAndAnAmount() throws Exception {
        Activity form = AppHost.open(AppHost.bindDeviceAndLogin("RT1002", "Retail@123"), R.id.img_addFundRequest);
        // An empty form fails on the bank first, as a snackbar, so the bank check comes before the
        // amount check.
        AppHost.click(form, R.id.fb_submit);
        assertEquals("Select Parent Bank", AppHost.lastSnackbar(form));

        select(form, R.id.sp_ParentBank, 1);
        select(form, R.id.sp_PaymentMode, 1);
        AppHost.type(form, R.id.ed_TransId, "IMPS9002");
        AppHost.type(form, R.id.ed_TransDate, "05-03-2024");
        AppHost.click(form, R.id.fb_submit);
        // With a bank, mode, id and date filled in but no amount, the error is shown on the
        // amount's input layout instead of as a snackbar.
        assertEquals("Enter Amount", AppHost.error(form, R.id.input_amt));
        // Two is the seeded count, so neither refused submission stored a request.
        assertEquals(2, FundsActions.requests().size());
    }

    @Test
    public void ownRequestHistoryShowsTheRequestAndItsDetail() throws Exception {
        Activity main = AppHost.bindDeviceAndLogin("RT1002", "Retail@123");
        AppHost.click(main, R.id.myMoneyLl);
        Activity list = AppHost.open(main, R.id.my_fund_requestCard);
        RecyclerView rows = list.findViewById(R.id.rcycler_transaHist);
        // Only one of the two seeded requests belongs to RT1002, so its own history has a single
        // row.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("NEFT to State Bank of India ₹2000.00 Pending RefID: NEFT7002",
                AppHost.text(row, R.id.txtAcName) + " " + AppHost.text(row, R.id.txtTranAmt) + " " + AppHost.text(row, R.id.txtMessage) + " " + AppHost.text(row, R.id.txtTitle));

        View detail = openRow(list, 0);
        assertEquals("2000.00", AppHost.text(detail, R.id.txt_Amount));
        // In the member's own history the detail hides the approve section; only the downline list
        // offers approval.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_fundApprove).getVisibility());

        AppHost.pickDate(list, R.id.txtFromDate, 2024, Calendar.MARCH, 1);
        AppHost.pickDate(list, R.id.txtEndDate, 2024, Calendar.MARCH, 31);
        AppHost.click(list, R.id.imgSearch);
        // The chosen range holds no seeded request, so the search clears the list, either by
        // dropping the adapter or by leaving it empty.
        assertTrue(rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0); // none in March: the list empties
    }

    @Test
    public void downlineRequestsSearchedAgainShowEachLaterPageOnce() throws Exception {
        Activity main = AppHost.bindDeviceAndLogin("DS1001", "Dist@123");
        requestsOfRT1002(23); // 25 with the two of the seed
        Activity list = AppHost.drawer(main, R.id.nav_FundRequestDownline);
        AppHost.click(list, R.id.imgSearch); // today again
        RecyclerView rows = list.findViewById(R.id.rcycler_transaHist);
        // Scrolling far past the end makes the list load further pages.
        rows.scrollBy(0, 100_000);
        AppHost.settle();
        // Twenty rows are two pages of ten: the first page again after the repeated search, then
        // page 2. A page added twice would push the count past 20.
        assertEquals(20, rows.getAdapter().getItemCount()); // pages 1 and 2, once each
    }

    @Test
    public void approvingADownlineRequestPaysTheMemberFromTheParent() throws Exception {
        Activity list = AppHost.drawer(AppHost.bindDeviceAndLogin("DS1001", "Dist@123"), R.id.nav_FundRequestDownline);
        View detail = openRow(list, 1); // RT1003's 1000.00, the older request
        assertEquals("1000.00", AppHost.text(detail, R.id.txt_Amount));
        ((TextView) detail.findViewById(R.id.ed_extraCharge)).setText("10");
        detail.findViewById(R.id.btnApprove).performClick();
        AppHost.settle();

        // With an extra charge of 10 on a 1000.00 request, 990.00 moves: DS1001 goes from 25000.00
        // to 24010.00.
        assertEquals("24010.00", balance("DS1001"));
        // RT1003 goes from its seeded 150.00 to 150.00 + 990.00 = 1140.00.
        assertEquals("1140.00", balance("RT1003"));
        RecyclerView rows = list.findViewById(R.id.rcycler_transaHist);
        // Rows are newest first, so the approved older request is row 1 and RT1002's newer request
        // in row 0 stays Pending.
        assertEquals("Approved", AppHost.text(rows.getChildAt(1), R.id.txtMessage));
        assertEquals("Pending", AppHost.text(rows.getChildAt(0), R.id.txtMessage));
    }

    // The approval is answered after the user closed the detail, then after the user left the app.
    @Test
    public void approvalAnsweredAfterTheDetailIsClosedOrTheAppLeft() throws Exception {
        Activity main = AppHost.bindDeviceAndLogin("DS1001", "Dist@123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_FundRequestDownline, 0);
        AppHost.settle();
        // The list is built from the started intent by hand so that the test holds its
        // ActivityController and can drive pause, stop, state saving and resume itself.
        ActivityController<FundRequestActivity> list = Robolectric.buildActivity(FundRequestActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AppHost.settle();
        View detail = openRow(list.get(), 1);
        // Close is clicked before settling, so the approval's answer arrives after the detail
        // dialog is already gone.
        detail.findViewById(R.id.btnApprove).performClick();
        detail.findViewById(R.id.img_close).performClick();
        AppHost.settle();
        // No extra charge was entered, so RT1003 gets the full amount: 150.00 + 1000.00 = 1150.00.
        assertEquals("1150.00", balance("RT1003"));

        openRow(list.get(), 0).findViewById(R.id.btnApprove).performClick();
        // The answer is still pending while the activity stops and saves its state.
        list.pause().stop().saveInstanceState(new Bundle()); // the user leaves the app
        AppHost.settle();
        // The approval still takes effect with the app left: RT1002 goes from 5000.00 to 5000.00 +
        // 2000.00 = 7000.00.
        assertEquals("7000.00", balance("RT1002"));
        // No detail fragment is left behind once the answer arrives while the activity is stopped.
        assertNull(list.get().getFragmentManager().findFragmentByTag("find"));
        list.start().resume(); // back in the app, the list shows the approval
        AppHost.settle();
        RecyclerView rows = list.get().findViewById(R.id.rcycler_transaHist);
        // Once resumed, row 0 shows the approval that arrived during the stop.
        assertEquals("Approved", AppHost.text(rows.getChildAt(0), R.id.txtMessage));
    }

    @Test
    public void rejectingADownlineRequestMovesNoMoney() throws Exception {
        Activity list = AppHost.drawer(AppHost.bindDeviceAndLogin("DS1001", "Dist@123"), R.id.nav_FundRequestDownline);
        openRow(list, 0).findViewById(R.id.btnReject).performClick();
        AppHost.settle();

        // Both parties keep their seeded balances after a rejection.
        assertEquals("25000.00", balance("DS1001"));
        assertEquals("5000.00", balance("RT1002"));
        RecyclerView rows = list.findViewById(R.id.rcycler_transaHist);
        assertEquals("Rejected", AppHost.text(rows.getChildAt(0), R.id.txtMessage));
        // Reopening a rejected row hides the approve section, so a decided request cannot be
        // decided again.
        assertEquals(View.GONE, openRow(list, 0).findViewById(R.id.ll_fundApprove).getVisibility());
    }

    @Test
    public void transferByMobileMovesTheAmount() throws Exception {
        Activity form = AppHost.open(AppHost.bindDeviceAndLogin("RT1002", "Retail@123"), R.id.img_fundTransfer);
        // This mobile number belongs to RT1003, as the status message below confirms.
        AppHost.type(form, R.id.edt_mobileNo, "9876500003");
        AppHost.type(form, R.id.edt_Amount, "500");
        AppHost.type(form, R.id.edt_Remark, "stock");
        AppHost.click(form, R.id.fb_submit);

        AlertDialog status = dialog();
        assertTrue(message(status).startsWith("500.00 transferred to Imran Khan (RT1003)."));
        // The amount moves at once: RT1002 goes from 5000.00 to 4500.00 and RT1003 from 150.00 to
        // 650.00.
        assertEquals("4500.00", balance("RT1002"));
        assertEquals("650.00", balance("RT1003"));
        status.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(form.isFinishing());
        assertNull(AppHost.next());
    }

    @Test
    public void transferFormWantsTenDigitsAndAnAmount() throws Exception {
        Activity form = AppHost.open(AppHost.bindDeviceAndLogin("RT1002", "Retail@123"), R.id.img_fundTransfer);
        // Five digits fail the ten-digit check, which is reported by a toast.
        AppHost.type(form, R.id.edt_mobileNo, "98765");
        AppHost.type(form, R.id.edt_Amount, "500");
        form.findViewById(R.id.fb_submit).performClick();
        assertEquals("Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());

        AppHost.type(form, R.id.edt_mobileNo, "9876500003");
        AppHost.type(form, R.id.edt_Amount, "");
        AppHost.click(form, R.id.fb_submit);
        // An empty amount fails after the mobile number passes, so the number is checked first.
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        // RT1003 keeps its seeded 150.00, so neither refused submission transferred anything.
        assertEquals("150.00", balance("RT1003"));
    }

    @Test
    public void transferToAnUnknownMobileIsRefused() throws Exception {
        Activity form = AppHost.open(AppHost.bindDeviceAndLogin("RT1002", "Retail@123"), R.id.img_fundTransfer);
        AppHost.type(form, R.id.edt_mobileNo, "9000000000");
        AppHost.type(form, R.id.edt_Amount, "500");
        AppHost.click(form, R.id.fb_submit);
        assertEquals("No member is registered with mobile number 9000000000.", ShadowToast.getTextOfLatestToast());
        // After the refusal the submit button is enabled again, so the user can correct the number
        // and resend.
        assertTrue(form.findViewById(R.id.fb_submit).isEnabled());
        assertEquals("5000.00", balance("RT1002"));
    }

    @Test
    public void downlineTransferPaysThePickedMember() throws Exception {
        Activity form = AppHost.drawer(AppHost.bindDeviceAndLogin("DS1001", "Dist@123"), R.id.nav_DownlineFundTransfer);
        AppHost.type(form, R.id.edt_Amount, "300");
        form.findViewById(R.id.fb_submit).performClick();
        // The member check fails before any transfer, even with an amount filled in.
        assertEquals("Select Member", ShadowToast.getTextOfLatestToast());

        Spinner members = form.findViewById(R.id.sp_DownMemberList);
        assertEquals(3, members.getCount()); // "Select Member", RT1002, RT1003
        // Position 0 is the "Select Member" prompt, so position 2 picks RT1003.
        select(form, R.id.sp_DownMemberList, 2);
        AppHost.click(form, R.id.fb_submit);

        assertTrue(message(dialog()).startsWith("300.00 transferred to Imran Khan (RT1003)."));
        assertEquals("24700.00", balance("DS1001"));
        // DS1001 pays 300.00 (25000.00 to 24700.00) and RT1003 receives it (150.00 to 450.00).
        assertEquals("450.00", balance("RT1003"));
    }

    @Test
    public void gatewayCardOpensTheAddMoneyPage() throws Exception {
        Activity main = AppHost.bindDeviceAndLogin("RT1002", "Retail@123");
        AppHost.click(main, R.id.myMoneyLl);
        Activity page = AppHost.open(main, R.id.add_fund_gateway_requestCard);
        assertTrue(page instanceof WebViewActivity);
        assertEquals("Add Money via Gateway", page.getTitle().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page URL carries the action type, reseller number and login, with the password's "@"
        // percent-encoded as %40.
        assertTrue(url, url.contains("type=AddMoneyViaGateway&ResellerMsrNo=1&LoginID=RT1002&LoginPassword=Retail%40123"));
    }

    @Test
    public void transferAnsweredWithAnHttpErrorCanBeSentAgain() throws Exception {
        Activity form = AppHost.open(AppHost.bindDeviceAndLogin("RT1002", "Retail@123"), R.id.img_fundTransfer);
        AppHost.type(form, R.id.edt_mobileNo, "9876500003");
        AppHost.type(form, R.id.edt_Amount, "500");
        // From here on the portal answers the FundTransfer action with HTTP 500.
        PortalServer.get().fail("FundTransfer", 500);
        AppHost.click(form, R.id.fb_submit);
        assertEquals("Please Try again after some time", ShadowToast.getTextOfLatestToast());
        // After the HTTP error the button is enabled again and no money moved, so the same
        // transfer can be sent again.
        assertTrue(form.findViewById(R.id.fb_submit).isEnabled());
        assertEquals("5000.00", balance("RT1002"));
    }

    @Test
    public void transferContactIconOpensTheContactsOnceTheirPermissionIsAllowed() throws Exception {
        Activity form = AppHost.open(AppHost.bindDeviceAndLogin("RT1002", "Retail@123"), R.id.img_fundTransfer);
        // Tapping the end icon asks for a runtime permission first; the contacts picker opens only
        // after it is granted.
        AppHost.tapEndIcon(form, R.id.edt_mobileNo);
        AppHost.allowLastPermissions(form);
        // The pick intent is read from the application's shadow, where the next started activity
        // is recorded.
        assertEquals(Intent.ACTION_PICK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void walletTabLeftBeforeTheLockedBalanceArrives() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.bindDeviceAndLogin("DS1001", "Dist@123");
        main.findViewById(R.id.myMoneyLl).performClick();
        // Committing the wallet fragment now makes it ask for the locked balance before the tab
        // changes.
        main.getSupportFragmentManager().executePendingTransactions(); // the wallet asks for the locked balance
        // The tab switches before settling, so the locked balance answer arrives after the wallet
        // has been left.
        main.findViewById(R.id.accountLl).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        AppHost.settle();
        // The title confirms that the late answer did not bring the wallet back over the account
        // tab.
        assertEquals("My Account", main.getTitle().toString());
        AppHost.click(main, R.id.myMoneyLl);
        // Returning to the wallet still shows DS1001's 500.00 locked balance.
        assertEquals("₹500.00", AppHost.text(main, R.id.locakedBalanceTv));
    }
}
