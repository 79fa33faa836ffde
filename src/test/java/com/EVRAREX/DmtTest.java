package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.activity.AddBeneficiaryActivity;
import com.EVRAREX.activity.BeneficiryDeleteVefiryActivity;
import com.EVRAREX.activity.DMRActivity;
import com.EVRAREX.activity.DMRTwoActivity;
import com.EVRAREX.activity.DMT_TransactionStatusActivity;
import com.EVRAREX.activity.HistoryActivity;
import com.EVRAREX.activity.MoneyTransferActivity;
import com.EVRAREX.activity.WebViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;
import portal.PortalState;

/**
 * Domestic money transfer (issue 12): each job from its home tile, through the real screens, against
 * the backend stand-in. Seed: remitter 9812345670 (verified; beneficiaries Priya Mehta at an IMPS bank
 * and Geeta Devi at a bank without IMPS; 1200.00 of its 25000.00 monthly limit used), remitter
 * 9812345671 (not verified).
 */
@RunWith(RobolectricTestRunner.class)
public class DmtTest {

    @Before
    public void backend() {
        PortalServer.get().reset();
    }

    private static PortalState state() {
        return PortalServer.get().state();
    }

    /** Logs in (binding the device first: no OTP), taps a home tile and returns the controller of the screen it opens. */
    private static ActivityController<? extends Activity> tile(String loginId, String password, String tile) throws Exception {
        Activity main = AppHost.bindDeviceAndLogin(loginId, password);
        AppHost.tap(main, tile);
        return open();
    }

    /** Like AppHost.next(), keeping the controller so that the screen can be paused and resumed as Android would. */
    private static ActivityController<? extends Activity> open() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        AppHost.settle();
        return screen;
    }

    /** The remitter details screen of 9812345670, reached by looking the remitter up. */
    private static ActivityController<? extends Activity> remitter() throws Exception {
        ActivityController<? extends Activity> dmr = tile("RT1002", "Retail@123", "Money Transfer 1");
        lookUp(dmr.get(), "9812345670");
        return dmr;
    }

    /** Runs the step, checking how many requests of this action the app sent to the backend stand-in (it logs each). */
    private static <T> T sent(int times, String action, Callable<T> step) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        T result;
        try {
            result = step.call();
        } finally {
            System.setOut(out);
        }
        assertEquals(log.toString("UTF-8"), times, log.toString("UTF-8").split("\\[portal\\] " + action + " ", -1).length - 1);
        return result;
    }

    private static void lookUp(Activity dmr, String mobile) throws Exception {
        AppHost.type(dmr, R.id.edt_r_mobileNo, mobile);
        AppHost.click(dmr, R.id.fb_submit);
    }

    /** Fills the registration form for this mobile, with the first state. */
    private static void fillRegistration(Activity dmr, String mobile) throws Exception {
        AppHost.type(dmr, R.id.edt_F_name, "Neha");
        AppHost.type(dmr, R.id.edt_L_name, "Gupta");
        AppHost.type(dmr, R.id.edt_Mobileno, mobile);
        AppHost.type(dmr, R.id.edt_Address, "9 Park Street");
        ((Spinner) dmr.findViewById(R.id.sp_State)).setSelection(1);
        AppHost.type(dmr, R.id.edt_City, "Jaipur");
        AppHost.type(dmr, R.id.edt_STDcode, "302001");
        AppHost.settle();
    }

    /** Clicks the view; the user leaves the app (its state is saved) before the reply arrives, and comes back. */
    private static void clickAndLeaveTheApp(ActivityController<? extends Activity> dmr, int id) throws Exception {
        dmr.get().findViewById(id).performClick();
        dmr.pause().stop();
        AppHost.settle();
        dmr.restart().resume();
        AppHost.settle();
    }

    @Test
    public void knownRemitterShowsDetailsLimitsAndBeneficiaries() throws Exception {
        Activity dmr = remitter().get();
        assertTrue(dmr instanceof DMRActivity);
        List<String> screen = AppHost.screen(dmr);
        assertEquals("title: Remitter Details", screen.get(1));
        assertTrue(screen.toString(), screen.containsAll(List.of("Sunil Mehta", "9812345670", "₹25000.00", "₹23800.00",
                "Priya Mehta", "A/C : 123456789012", "Bank : State Bank of India", "Geeta Devi", "No transaction made so far")));

        AppHost.type(dmr, R.id.edt_filter_ac, "1234");
        AppHost.settle();
        assertNull(AppHost.find(dmr.getWindow().getDecorView(), "Geeta Devi"));
        assertTrue(AppHost.screen(dmr).contains("Priya Mehta"));
    }

    // J42: the mobile must be 10 digits; nothing is asked of the server otherwise.
    @Test
    public void remitterMobileMustBeTenDigits() throws Exception {
        Activity dmr = tile("RT1002", "Retail@123", "Money Transfer 1").get();
        lookUp(dmr, "981234567");
        assertEquals("Enter Valid Remittor Number", AppHost.error(dmr, R.id.input_R_mNo).toString());
        assertEquals("title: Domestic Money Transfer(1)", AppHost.screen(dmr).get(1));
        assertTrue(AppHost.snackbars(dmr).isEmpty()); // the server, which answers every lookup, was not asked
    }

    // J42 unknown remitter -> J43 registration -> J44 OTP (resent) -> the details of the new remitter.
    @Test
    public void newRemitterRegistersAndVerifiesWithTheOtp() throws Exception {
        Activity dmr = tile("RT1002", "Retail@123", "Money Transfer 1").get();
        lookUp(dmr, "9812345672");
        assertEquals("title: Remitter Registration", AppHost.screen(dmr).get(1));
        assertTrue(AppHost.snackbars(dmr).contains("Remitter 9812345672 is not registered. Please register."));

        fillRegistration(dmr, "9812345672");
        AppHost.click(dmr, R.id.fb_submit);
        assertTrue(AppHost.screen(dmr).toString(), AppHost.screen(dmr).contains("OTP sent on your mobile : 9812345672"));
        String first = PortalServer.get().lastOtp("9812345672");
        assertEquals(6, first.length());

        AppHost.tap(dmr, "Resend OTP");
        String otp = PortalServer.get().lastOtp("9812345672");
        assertTrue(AppHost.snackbars(dmr).contains("Remitter is not verified. OTP sent to 9812345672."));

        AppHost.type(dmr, R.id.edt_Password, otp);
        AppHost.click(dmr, R.id.fb_Password);
        List<String> screen = AppHost.screen(dmr);
        assertEquals("title: Remitter Details", screen.get(1));
        assertTrue(screen.toString(), screen.containsAll(List.of("Neha Gupta", "9812345672", "₹25000.00")));
    }

    // J43: the form's own checks stop the registration before it is sent.
    @Test
    public void registrationNeedsAStateAndASixDigitPin() throws Exception {
        Activity dmr = tile("RT1002", "Retail@123", "Money Transfer 1").get();
        AppHost.tap(dmr, "Remitter Registration");
        AppHost.type(dmr, R.id.edt_F_name, "Neha");
        AppHost.type(dmr, R.id.edt_L_name, "Gupta");
        AppHost.type(dmr, R.id.edt_Mobileno, "9812345672");
        AppHost.type(dmr, R.id.edt_Address, "9 Park Street");
        AppHost.type(dmr, R.id.edt_City, "Jaipur");
        AppHost.type(dmr, R.id.edt_STDcode, "30200");
        AppHost.click(dmr, R.id.fb_submit);
        assertTrue(AppHost.snackbars(dmr).contains("Select State"));

        ((Spinner) dmr.findViewById(R.id.sp_State)).setSelection(2);
        AppHost.settle();
        AppHost.click(dmr, R.id.fb_submit);
        assertEquals("Enter Valid Pincode", AppHost.error(dmr, R.id.input_PINCode).toString());
        assertEquals("title: Remitter Registration", AppHost.screen(dmr).get(1));
        assertNull(PortalServer.get().lastOtp("9812345672"));
    }

    // J42 remitter not yet verified -> J44: a short OTP, a 5-digit OTP and a wrong OTP are all refused.
    @Test
    public void unverifiedRemitterIsAskedForTheRightOtp() throws Exception {
        Activity dmr = tile("RT1002", "Retail@123", "Money Transfer 1").get();
        lookUp(dmr, "9812345671");
        assertTrue(AppHost.screen(dmr).contains("OTP sent on your mobile : 9812345671"));
        String otp = PortalServer.get().lastOtp("9812345671");

        AppHost.type(dmr, R.id.edt_Password, "123");
        AppHost.click(dmr, R.id.fb_Password);
        assertEquals(dmr.getString(R.string.enter_6digOtp), AppHost.error(dmr, R.id.input_Password).toString());
        AppHost.type(dmr, R.id.edt_Password, "12345");
        AppHost.click(dmr, R.id.fb_Password);
        assertTrue(AppHost.snackbars(dmr).contains("Enter valid 6 digit OTP"));
        AppHost.type(dmr, R.id.edt_Password, otp.equals("000000") ? "111111" : "000000");
        AppHost.click(dmr, R.id.fb_Password);
        assertTrue(AppHost.snackbars(dmr).contains("Wrong OTP."));
        assertTrue(AppHost.screen(dmr).contains("OTP sent on your mobile : 9812345671"));

        PortalServer.get().fail("RemitterRegistration_Validate", 500); // an HTTP error, with no body
        AppHost.type(dmr, R.id.edt_Password, otp);
        AppHost.click(dmr, R.id.fb_Password);
        assertEquals("Please Try again after some time", AppHost.lastSnackbar(dmr));
        assertTrue(AppHost.screen(dmr).contains("OTP sent on your mobile : 9812345671"));
    }

    // J42, J43, J44: the lookup, the registration and the OTP, each answered while the app is in the background,
    // open the next screen on return.
    @Test
    public void repliesWhileInTheBackgroundShowOnReturn() throws Exception {
        ActivityController<? extends Activity> dmr = tile("RT1002", "Retail@123", "Money Transfer 1");
        AppHost.type(dmr.get(), R.id.edt_r_mobileNo, "9812345672");
        clickAndLeaveTheApp(dmr, R.id.fb_submit);
        assertEquals("title: Remitter Registration", AppHost.screen(dmr.get()).get(1));

        fillRegistration(dmr.get(), "9812345672");
        clickAndLeaveTheApp(dmr, R.id.fb_submit);
        assertTrue(AppHost.screen(dmr.get()).contains("OTP sent on your mobile : 9812345672"));

        AppHost.type(dmr.get(), R.id.edt_Password, PortalServer.get().lastOtp("9812345672"));
        clickAndLeaveTheApp(dmr, R.id.fb_Password);
        assertEquals("title: Remitter Details", AppHost.screen(dmr.get()).get(1));
    }

    // J42, J43, J44, J45, J48: screens left before their replies arrive: the lookup, the registration's states,
    // the remitter's details after the OTP, the details asked for again and a beneficiary's deletion.
    @Test
    public void screensLeftBeforeTheirReplies() throws Exception {
        Activity main = AppHost.bindDeviceAndLogin("RT1002", "Retail@123");
        AppHost.tap(main, "Money Transfer 1");
        ActivityController<? extends Activity> dmr = open();
        AppHost.type(dmr.get(), R.id.edt_r_mobileNo, "9812345670");
        dmr.get().findViewById(R.id.fb_submit).performClick();
        dmr.pause().stop().destroy();
        AppHost.settle();

        AppHost.tap(main, "Money Transfer 1");
        dmr = open();
        dmr.get().findViewById(R.id.ll_remater_reg).performClick();
        AppHost.repliesOnly(() -> { }); // the registration form asks for the states
        dmr.pause().stop().destroy();
        AppHost.settle();

        AppHost.tap(main, "Money Transfer 1");
        dmr = open();
        lookUp(dmr.get(), "9812345671");
        AppHost.type(dmr.get(), R.id.edt_Password, PortalServer.get().lastOtp("9812345671"));
        dmr.get().findViewById(R.id.fb_Password).performClick();
        AppHost.repliesOnly(() -> { }); // the OTP is taken; the remitter's details are asked for
        dmr.pause().stop().destroy();
        AppHost.settle();

        AppHost.tap(main, "Money Transfer 1");
        dmr = open();
        lookUp(dmr.get(), "9812345670");
        dmr.pause().resume(); // the details are asked for again
        View row = AppHost.find(dmr.get().getWindow().getDecorView(), "Geeta Devi");
        ((View) row.getParent().getParent()).findViewById(R.id.imgDeactivate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes"
        dmr.pause().stop().destroy();
        AppHost.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // J46, J47: add a beneficiary whose holder name the account verification fills in, for a charge.
    @Test
    public void addBeneficiaryWithTheVerifiedHolderName() throws Exception {
        ActivityController<? extends Activity> dmr = remitter();
        AppHost.click(dmr.get(), R.id.fb_add_beneficity);
        dmr.pause();
        Activity add = AppHost.next();
        assertTrue(add instanceof AddBeneficiaryActivity);
        Spinner banks = add.findViewById(R.id.sp_bank);
        assertEquals(4, banks.getCount()); // "Select Bank" and the three banks that are up
        banks.setSelection(1);
        AppHost.settle();
        TextView ifsc = add.findViewById(R.id.edt_be_ifsc);
        assertEquals("SBIN0000001", ifsc.getText().toString());
        assertFalse(ifsc.isEnabled());

        shadowOf(add).clickMenuItem(R.id.action_showNotification);
        AppHost.settle();
        TextView remark = ShadowDialog.getLatestDialog().findViewById(R.id.txt_bni_ac_varify);
        assertEquals("Each beneficiary account verification costs Rs. 3.00, debited from your wallet.", remark.getText().toString().trim());
        ShadowDialog.getLatestDialog().dismiss();

        AppHost.type(add, R.id.edt_be_ac_number, "998877665544");
        AppHost.tap(add, ((TextView) add.findViewById(R.id.txt_getname)).getText().toString());
        AppHost.settle();
        assertEquals("MOHAN LAL", ((TextView) add.findViewById(R.id.edt_be_name)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(new BigDecimal("4997.00"), AppHost.member("RT1002").Balance);
        ShadowDialog.getLatestDialog().dismiss();

        AppHost.click(add, R.id.fb_submit);
        assertTrue(add.isFinishing());
        dmr.resume();
        AppHost.settle();
        assertTrue(AppHost.screen(dmr.get()).containsAll(List.of("MOHAN LAL", "A/C : 998877665544")));
    }

    // J46: the screen turns while the verification charges show; the dialog is made again.
    @Test
    public void chargesDialogIsMadeAgainWhenTheScreenTurns() throws Exception {
        AppHost.click(remitter().get(), R.id.fb_add_beneficity);
        ActivityController<? extends Activity> add = open();
        shadowOf(add.get()).clickMenuItem(R.id.action_showNotification);
        AppHost.settle();
        add.recreate();
        AppHost.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txt_bni_ac_varify));
    }

    // J46, J47: a blank account number is refused on the screen; an account the bank does not hold is refused unpaid.
    @Test
    public void beneficiaryAccountIsCheckedBeforeItIsAdded() throws Exception {
        Activity dmr = remitter().get();
        Activity add = AppHost.open(dmr, R.id.fb_add_beneficity);
        AppHost.type(add, R.id.edt_be_name, "Mohan Lal");
        AppHost.click(add, R.id.fb_submit);
        assertEquals("Enter Valid Account Number", AppHost.error(add, R.id.input_Be_AcNumber).toString());

        ((Spinner) add.findViewById(R.id.sp_bank)).setSelection(2);
        AppHost.settle();
        AppHost.type(add, R.id.edt_be_ifsc, "HDFC0000123");
        AppHost.type(add, R.id.edt_be_ac_number, "50100999999");
        AppHost.tap(add, ((TextView) add.findViewById(R.id.txt_getname)).getText().toString());
        assertTrue(AppHost.snackbars(add).contains("No account 50100999999 at HDFC Bank."));
        assertEquals(new BigDecimal("5000.00"), AppHost.member("RT1002").Balance);
        assertFalse(add.isFinishing());
    }

    // J48: delete a beneficiary after confirming, with the OTP sent to the remitter (a wrong one first).
    @Test
    public void deleteBeneficiaryWithTheOtp() throws Exception {
        ActivityController<? extends Activity> dmr = remitter();
        View row = AppHost.find(dmr.get().getWindow().getDecorView(), "Geeta Devi");
        ((View) row.getParent().getParent()).findViewById(R.id.imgDeactivate).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes"
        AppHost.settle();
        dmr.pause();
        Activity verify = AppHost.next();
        assertTrue(verify instanceof BeneficiryDeleteVefiryActivity);
        String otp = PortalServer.get().lastOtp("9812345670");

        AppHost.type(verify, R.id.edt_Password, otp.equals("000000") ? "111111" : "000000");
        AppHost.click(verify, R.id.fb_Password);
        assertEquals("Wrong OTP.", ShadowToast.getTextOfLatestToast());
        AppHost.type(verify, R.id.edt_Password, otp);
        AppHost.click(verify, R.id.fb_Password);
        assertTrue(verify.isFinishing());

        dmr.resume();
        AppHost.settle();
        assertNull(AppHost.find(dmr.get().getWindow().getDecorView(), "Geeta Devi"));
        assertTrue(AppHost.screen(dmr.get()).contains("Priya Mehta"));
    }

    // J49: send money by IMPS; the status screen and its receipt; the wallet and the remitter's limit go down.
    @Test
    public void sendMoneyShowsTheStatusAndTheReceipt() throws Exception {
        ActivityController<? extends Activity> dmr = remitter();
        AppHost.tap(dmr.get(), "Priya Mehta");
        dmr.pause();
        Activity send = AppHost.next();
        assertTrue(send instanceof MoneyTransferActivity);
        assertTrue(AppHost.screen(send).contains("Available wallet balance: Rs. 5000.00"));
        AppHost.type(send, R.id.edt_Amt, "500");
        AppHost.click(send, R.id.fb_submit);
        assertTrue(send.isFinishing());

        Activity status = AppHost.next();
        assertTrue(status instanceof DMT_TransactionStatusActivity);
        assertTrue(AppHost.screen(status).containsAll(List.of("Success", "₹ 500.00")));
        AppHost.click(status, R.id.btn_receipt);
        View receipt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("500.00", ((TextView) receipt.findViewById(R.id.txt_AMT)).getText().toString());
        assertEquals("Success", ((TextView) receipt.findViewById(R.id.txt_tr_status)).getText().toString());
        assertTrue(((TextView) receipt.findViewById(R.id.txt_tr_ID)).getText().toString().startsWith("DMT"));

        assertEquals(new BigDecimal("4490.00"), AppHost.member("RT1002").Balance); // 500.00 and the 10.00 charge
        PortalState.LedgerRow row = state().ledger.get(state().ledger.size() - 1);
        assertTrue(row.Narration, row.Narration.startsWith("DMT IMPS to Priya Mehta"));
        dmr.resume(); // back on the remitter's details
        AppHost.settle();
        assertTrue(AppHost.screen(dmr.get()).contains("₹23300.00"));
        assertNotNull(AppHost.find(dmr.get().getWindow().getDecorView(), "Success on " + row.AddDate));
    }

    // J49: the wallet balance loads behind the wait dialog, so the amount can be sent only once it is in.
    @Test
    public void sendMoneyWaitsForTheBalance() throws Exception {
        Activity dmr = remitter().get();
        AppHost.tap(dmr, "Priya Mehta");
        MoneyTransferActivity send = Robolectric.buildActivity(MoneyTransferActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(ShadowDialog.getShownDialogs().contains(send.progressDialog)); // shown at once; the balance may be in already
        AppHost.settle();
        assertFalse(send.progressDialog.isShowing());
        assertTrue(AppHost.screen(send).contains("Available wallet balance: Rs. 5000.00"));
    }

    // J49: a blank amount and an amount past the remitter's limit are refused, and nothing is taken.
    @Test
    public void transferPastTheLimitIsRefused() throws Exception {
        Activity dmr = remitter().get();
        AppHost.tap(dmr, "Priya Mehta");
        Activity send = AppHost.next();
        AppHost.click(send, R.id.fb_submit);
        assertEquals("Enter Amount", AppHost.error(send, R.id.input_Amt).toString());

        AppHost.type(send, R.id.edt_Amt, "24000");
        AppHost.click(send, R.id.fb_submit);
        assertTrue(AppHost.snackbars(send).contains("Amount exceeds the remitter's remaining monthly limit of Rs. 23800.00."));
        assertFalse(send.isFinishing());
        assertEquals(new BigDecimal("5000.00"), AppHost.member("RT1002").Balance);
    }

    // J49: a bank without IMPS refuses the default IMPS; NEFT goes through.
    @Test
    public void neftReachesABankWithoutImps() throws Exception {
        Activity dmr = remitter().get();
        AppHost.tap(dmr, "Geeta Devi");
        Activity send = AppHost.next();
        AppHost.type(send, R.id.edt_Amt, "1000");
        AppHost.click(send, R.id.fb_submit);
        assertTrue(AppHost.snackbars(send).contains("Rajasthan Gramin Bank does not take IMPS. Please send by NEFT."));

        AppHost.tap(send, "NEFT");
        AppHost.click(send, R.id.fb_submit);
        assertTrue(send.isFinishing());
        assertTrue(AppHost.next() instanceof DMT_TransactionStatusActivity);
        assertEquals(new BigDecimal("3990.00"), AppHost.member("RT1002").Balance);
        PortalState.LedgerRow row = state().ledger.get(state().ledger.size() - 1);
        assertTrue(row.Narration, row.Narration.startsWith("DMT NEFT to Geeta Devi"));
    }

    // J50 own (117): today's transfers of the member, without member names, page 1 asked for once; a range with
    // none empties the list.
    @Test
    public void ownDmtHistory() throws Exception {
        Activity dmr = tile("RT1002", "Retail@123", "Money Transfer 1").get();
        AppHost.tap(dmr, "Transaction History");
        // Page 1 once, and page 2, which the list's scroll listener asks for as all of page 1 shows.
        Activity history = sent(2, "GetDMTTransaction", AppHost::next);
        assertTrue(history instanceof HistoryActivity);
        List<String> screen = AppHost.screen(history);
        assertTrue(screen.toString(), screen.containsAll(List.of("₹1200.00", "₹300.00", "Success", "Failed",
                "IMPS to Priya Mehta, A/C 123456789012, State Bank of India")));
        assertFalse(screen.toString(), screen.contains("Asha Verma(RT1002)"));

        AppHost.pickDate(history, R.id.txtFromDate, 2024, Calendar.MARCH, 1);
        AppHost.pickDate(history, R.id.txtEndDate, 2024, Calendar.MARCH, 31);
        AppHost.click(history, R.id.imgSearch);
        assertFalse(AppHost.screen(history).contains("IMPS to Priya Mehta, A/C 123456789012, State Bank of India"));
    }

    // J50 own: a range of more than a page, searched twice, shows page 2 once when the list is scrolled to its end.
    @Test
    public void ownDmtHistoryShowsTheNextPageOnScroll() throws Exception {
        Activity dmr = tile("RT1002", "Retail@123", "Money Transfer 1").get();
        AppHost.tap(dmr, "Transaction History");
        Activity history = AppHost.next();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -40); // the day of the seed's eleven transfers of RT1002
        AppHost.pickDate(history, R.id.txtFromDate, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        AppHost.pickDate(history, R.id.txtEndDate, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        AppHost.click(history, R.id.imgSearch);
        AppHost.click(history, R.id.imgSearch);
        RecyclerView list = history.findViewById(R.id.rcycler_transaHist);
        list.scrollBy(0, 100_000);
        AppHost.settle();
        assertEquals(11, list.getAdapter().getItemCount());
    }

    // J50 downline (119): a distributor sees its retailers' transfers, with the member's name and ID.
    @Test
    public void downlineDmtHistory() throws Exception {
        Activity dmr = tile("DS1001", "Dist@123", "Money Transfer 1").get();
        AppHost.tap(dmr, "Downline History");
        Activity history = AppHost.next();
        List<String> screen = AppHost.screen(history);
        assertTrue(screen.toString(), screen.containsAll(List.of("Asha Verma(RT1002)", "₹1200.00", "₹300.00")));
    }

    // J51 (118): only the banks that are down are listed.
    @Test
    public void downBankList() throws Exception {
        Activity dmr = tile("RT1002", "Retail@123", "Money Transfer 1").get();
        AppHost.tap(dmr, "Down Bank List");
        List<String> screen = AppHost.screen(AppHost.next());
        assertTrue(screen.toString(), screen.containsAll(List.of("Punjab National Bank", "PUNB0000100")));
        assertFalse(screen.contains("State Bank of India"));
    }

    // J52: DMT(2) opens its own screen; its submit looks the remitter up; its history card opens the own DMT
    // history, registration a web page.
    @Test
    public void dmtTwo() throws Exception {
        Activity dmr = tile("RT1002", "Retail@123", "Money Transfer 2").get();
        assertTrue(dmr instanceof DMRTwoActivity);
        assertEquals("title: Domestic Money Transfer(2)", AppHost.screen(dmr).get(1));
        lookUp(dmr, "981234567");
        assertEquals("Enter Valid Remittor Number", AppHost.error(dmr, R.id.input_R_mNo));
        AppHost.tap(dmr, "Transaction History");
        Intent history = shadowOf(dmr).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(117, history.getIntExtra("Frag_Type", 0));
        AppHost.tap(dmr, "Remitter Registration");
        Intent web = shadowOf(dmr).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(114, web.getIntExtra("Frag_Type", 0));

        lookUp(dmr, "9812345670");
        assertEquals("title: Remitter Details", AppHost.screen(dmr).get(1));
        assertTrue(AppHost.screen(dmr).contains("Sunil Mehta"));
    }
}
