/*
 * Robolectric tests drive the app's recharge history, dispute, passbook and commission-slab
 * screens against an in-process portal backend that is reset before every test. Helpers open a
 * History card, pick a March 2024 date range and search, then read list rows by binding every
 * adapter position into a fresh view holder, so rows that are not laid out are read too. Other
 * helpers seed backend state, either with one recharge made through the prepaid form or with 25
 * debits and 25 disputed recharges for paging checks. Each test then compares row titles or
 * narrations, on-screen text, dialogs, snackbars and the backend's stored recharge records.
 */
package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.activity.NormalActivity;
import com.EVRAREX.activity.RaisedisputeActivity;
import com.EVRAREX.activity.RechargeStatusActivity;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import portal.PortalServer;
import portal.PortalState;
import portal.RechargeActions;
import portal.ReportActions;

/** Histories and disputes: recharge status and dispute, recharge, dispute and wallet histories, commission slab (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void backend() throws Exception {
        // Tests add recharges, debits and disputes and then expect exact row counts and balances,
        // so the backend must start from its seeded data each time.
        PortalServer.get().reset();
    }

    // ---- helpers ----

    /** Opens the History tab, taps this card and returns the screen it starts. */
    private static Activity historyCard(Activity main, int cardId) throws Exception {
        // Switches to the History tab before the card is tapped. The Activity returned is the one
        // that tap starts, not the tab's host.
        AppHost.click(main, R.id.historyLl);
        return AppHost.open(main, cardId);
    }

    /** Searches the history from one day to another of March 2024. */
    private static void searchMarch2024(Activity history, int fromDay, int toDay) throws Exception {
        // Both ends are set through the date pickers before the search icon is tapped. The tests
        // treat the range as including both days: searching from day 20 to day 20 still finds that
        // day's recharge.
        AppHost.pickDate(history, R.id.txtFromDate, 2024, Calendar.MARCH, fromDay);
        AppHost.pickDate(history, R.id.txtEndDate, 2024, Calendar.MARCH, toDay);
        AppHost.click(history, R.id.imgSearch);
    }

    /** The titles ("Recharge of ...") or narrations of the rows the history's list holds, top first, as its adapter binds them. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> rows(Activity history, int textId) {
        RecyclerView list = history.findViewById(R.id.rcycler_transaHist);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        // Binding each position into a newly created holder reads every item the adapter holds,
        // including rows scrolled off screen or never laid out. A null adapter gives an empty list
        // instead of failing.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // The view type is asked for each position, so an adapter with several row layouts
            // gets a holder of the matching kind.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts.add(((TextView) row.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Scrolls the history's list to its end, as a user does to see more, and returns the rows it then holds. */
    private static List<String> scrolledRows(Activity history, int textId) throws Exception {
        ((RecyclerView) history.findViewById(R.id.rcycler_transaHist)).scrollBy(0, 100_000);
        // Settling after the scroll lets the request for the next page finish, so the rows read
        // include the page the scroll asked for.
        AppHost.settle();
        return rows(history, textId);
    }

    /** Records 25 wallet debits and 25 disputed recharges of RT1002 made today, each with a number of its own. */
    private static void twentyFiveOfEachToday() {
        // The first stored recharge is a template. The Gson round trip builds an independent
        // object each time, so changing one copy's number, date and dispute flag leaves the
        // template and the other copies untouched.
        RechargeActions.Recharge past = ReportActions.recharges().get(0);
        for (int i = 1; i <= 25; i++) {
            // Each debit of 1 gets its own narration, "Row 1" to "Row 25". Any row repeated across
            // pages then shows up as a duplicate in the set-based checks.
            PortalServer.get().state().debit(AppHost.member("RT1002"), BigDecimal.ONE, "Row " + i);
            RechargeActions.Recharge rc = new Gson().fromJson(new Gson().toJson(past), RechargeActions.Recharge.class);
            // Numbers run from 9000000001 to 9000000025, so no two copies share a number.
            rc.RechargeNumber = String.valueOf(9000000000L + i);
            // Stamped with the current time so that a search for today lists them.
            rc.AddDate = PortalState.now(PortalState.DATE_TIME);
            // Marked as disputed so that they also appear in the dispute history.
            rc.IsUnderDispute = "true";
            RechargeActions.recharges.add(rc);
        }
    }

    /** Makes a 199 Airtel recharge of RT1002 on the prepaid form and closes its status screen. */
    private static void recharge(Activity main) throws Exception {
        Activity form = AppHost.open(main, "Mobile Prepaid");
        AppHost.type(form, R.id.ed_number, "9829012345");
        AppHost.type(form, R.id.edt_amt, "199");
        Activity status = RechargeTest.submitted(form, R.id.fb_submit);
        assertFalse(status.findViewById(R.id.txtDisupt).isShown()); // no dispute right after the recharge
        // Finishing the status screen leaves Home as the screen the next step works from.
        status.finish();
    }

    /**
     * Scans the recharges the backend reports for an exact TransID match. An unknown ID fails the
     * test with that ID as the message, so no caller gets null.
     */
    private static RechargeActions.Recharge recharge(String transId) {
        for (RechargeActions.Recharge rc : ReportActions.recharges()) {
            if (rc.TransID.equals(transId)) {
                return rc;
            }
        }
        throw new AssertionError(transId);
    }

    /** Picks this service on the dispute form's spinner, as a user would. */
    private static void pickService(Activity form, String name) throws Exception {
        Spinner spinner = form.findViewById(R.id.sp_service);
        // Items are compared with equals against the name, so the spinner must hold the service
        // names as plain Strings. The first match is selected, and a name with no match fails the
        // test.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (name.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** Checks the "Dispute Status" dialog's message and taps its Ok. */
    private static void disputeDialogOk(String message) throws Exception {
        // The dialog shown most recently is taken as the dispute result. Its text is read from the
        // platform's standard message view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Callers check next that their screen is finishing, which this Ok tap is expected to
        // bring about.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }

    /** Makes a recharge from Home, opens the recharge history and taps its row; returns its transaction ID. */
    private static String tapANewRechargeInItsHistory(Activity main) throws Exception {
        recharge(main);
        Activity history = historyCard(main, R.id.rechargeHistoryCard);
        ((ViewGroup) history.findViewById(R.id.rcycler_transaHist)).getChildAt(0).performClick();
        // The tests take index 0 of the backend's list as the recharge just made.
        return RechargeActions.recharges.get(0).TransID;
    }

    // ---- jobs ----

    @Test
    public void j29StatusFromTheHistoryAndADisputeRaisedOnIt() throws Exception {
        Activity main = RechargeTest.home();
        String id = tapANewRechargeInItsHistory(main);
        // Tapping the row starts the status screen, picked up here as the next started activity.
        Activity status = AppHost.next();
        assertTrue(status instanceof RechargeStatusActivity);
        List<String> screen = AppHost.screen(status);
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("Transaction ID: " + id, "Accepted by Airtel", "Raise Dispute")));

        // The Raise Dispute link reveals the remark input. Submitting with the remark empty must
        // first show the field error.
        AppHost.click(status, R.id.txtDisupt);
        AppHost.click(status, R.id.fb_submit);
        assertEquals("Enter Remark", AppHost.error(status, R.id.input_Remark));
        AppHost.type(status, R.id.edt_Remark, "Talktime not credited");
        AppHost.click(status, R.id.fb_submit);
        // After a valid submit the dialog reports the dispute as pending, and its Ok finishes the
        // status screen.
        disputeDialogOk("Dispute on transaction " + id + " is raised; it is pending review.");
        assertTrue(status.isFinishing());
        // The stored record confirms the dispute: flag "true", status "Pending", and a message
        // that ends with the remark after a colon.
        RechargeActions.Recharge rc = recharge(id);
        assertEquals("true", rc.IsUnderDispute);
        assertEquals("Pending", rc.DisputeStatus);
        assertTrue(rc.DisputeMessage, rc.DisputeMessage.endsWith(": Talktime not credited"));
    }

    @Test
    public void j30RaiseADisputeByTransactionId() throws Exception {
        Activity main = RechargeTest.home();
        // This tab holds the Raise Dispute card.
        AppHost.click(main, R.id.myMoneyLl);
        Activity form = AppHost.open(main, R.id.Raise_dispute_card);
        assertTrue(form instanceof RaisedisputeActivity);
        assertEquals("Raise Dispute/Complaint", form.getTitle());

        // Checks run in a fixed order: service type first (reported by snackbar), then transaction
        // ID, then remark (both as field errors). Each empty submit stops at the first missing
        // value.
        AppHost.click(form, R.id.fb_submit);
        assertEquals("Select Service Type", AppHost.lastSnackbar(form));
        pickService(form, "Mobile Prepaid");
        AppHost.click(form, R.id.fb_submit);
        assertEquals("Enter Transaction ID", AppHost.error(form, R.id.input_TransId));
        AppHost.type(form, R.id.ed_TransId, "RC0901");
        AppHost.click(form, R.id.fb_submit);
        assertEquals("Enter Remark", AppHost.error(form, R.id.input_Remarrk));
        AppHost.type(form, R.id.ed_Remart, "Not received");
        AppHost.click(form, R.id.fb_submit);
        disputeDialogOk("Dispute on transaction RC0901 is raised; it is pending review.");
        assertTrue(form.isFinishing());
        assertEquals("true", recharge("RC0901").IsUnderDispute);
        assertEquals("Pending", recharge("RC0901").DisputeStatus);
    }

    @Test
    public void j31RechargeHistoryWithTodaysSummaryAndTheDateFilter() throws Exception {
        Activity main = RechargeTest.home();
        // One recharge of 199 made now gives a today summary of 199.00 success and 0.00 failure,
        // and the list shows just that row.
        recharge(main);
        Activity history = AppHost.drawer(main, R.id.nav_RechargeHisty);
        assertEquals("Recharge History", history.getTitle());
        List<String> screen = AppHost.screen(history);
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("Today Success", "₹199.00", "Today Failure", "₹0.00")));
        assertEquals(Arrays.asList("Recharge of Airtel"), rows(history, R.id.txtTitle));

        // The seeded March data holds three recharges, listed newest first. Narrowing the range to
        // days 6 to 19 leaves only the middle one.
        searchMarch2024(history, 1, 31);
        assertEquals(Arrays.asList("Recharge of Jio", "Recharge of Tata Play", "Recharge of Airtel"), rows(history, R.id.txtTitle));
        // A row's subtitle has the form "service number, member name (member ID)", and a
        // recharge's status text can be "Pending".
        assertTrue(AppHost.screen(history).containsAll(Arrays.asList("₹350.00", "Pending", "Mobile Prepaid 7014012345, Asha Verma (RT1002)")));
        searchMarch2024(history, 6, 19);
        assertEquals(Arrays.asList("Recharge of Tata Play"), rows(history, R.id.txtTitle));
    }

    @Test
    public void j31DownlineRechargeHistoryListsTheRetailersNotTheDistributors() throws Exception {
        // Logged in as distributor DS1001, whose downline includes the retailers.
        Activity main = AppHost.bindDeviceAndLogin("DS1001", "Dist@123");
        Activity downline = historyCard(main, R.id.downlineRechargeHistoryCard);
        assertEquals("Downline Recharge History", downline.getTitle());
        // The downline list for March holds four retailer recharges, one more than RT1002's own
        // three, including one by RT1003. The distributor's own recharge history for the same
        // month stays empty.
        searchMarch2024(downline, 1, 31);
        assertEquals(Arrays.asList("Recharge of Jio", "Recharge of Vi", "Recharge of Tata Play", "Recharge of Airtel"),
                rows(downline, R.id.txtTitle));
        assertTrue(AppHost.screen(downline).contains("Mobile Prepaid 9414012345, Imran Khan (RT1003)"));

        Activity own = historyCard(main, R.id.rechargeHistoryCard);
        searchMarch2024(own, 1, 31);
        assertTrue(rows(own, R.id.txtTitle).isEmpty());
    }

    @Test
    public void j32DisputeHistoryListsTheDisputedRechargesOfTheDates() throws Exception {
        Activity main = RechargeTest.home();
        recharge(main);
        // Setting the dispute flag directly on the backend record, without the dispute form, is
        // enough for the dispute history to list today's recharge.
        recharge(RechargeActions.recharges.get(0).TransID).IsUnderDispute = "true"; // disputed today
        Activity history = AppHost.drawer(main, R.id.nav_DisputSattelment);
        assertEquals("Dispute Settlement", history.getTitle());
        assertEquals(Arrays.asList("Recharge of Airtel"), rows(history, R.id.txtTitle)); // today's, once
        // March holds exactly one disputed recharge, and it is already resolved.
        searchMarch2024(history, 1, 31);
        assertEquals(Arrays.asList("Recharge of Jio"), rows(history, R.id.txtTitle));
        assertTrue(AppHost.screen(history).containsAll(Arrays.asList("Resolved", "₹239.00")));
    }

    @Test
    public void j33PassbookShowsTheRechargeDebitWithTheClosingBalance() throws Exception {
        Activity main = RechargeTest.home();
        // The retailer starts at 5000.00, so a 199 recharge leaves a closing balance of 5000 - 199
        // = 4801.00.
        recharge(main);
        String id = RechargeActions.recharges.get(0).TransID;
        Activity passbook = AppHost.open(main, R.id.img_passbook);
        assertEquals("Passbook", passbook.getTitle());
        assertEquals(Arrays.asList("Recharge " + id + " of 9829012345 (Airtel)"), rows(passbook, R.id.txtNerration));
        assertTrue(AppHost.screen(passbook).containsAll(Arrays.asList("199.00", "Debited from", "Closing Balance : 4801.00")));
        // Every log line captured during login and these screens is scanned for the login
        // password.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains("Retail@123")); // the password is not written to the device log
        }

        // Days 1 to 5 hold two passbook rows, newest first: a recharge debit and a 1300.00 credit
        // from DS1001.
        searchMarch2024(passbook, 1, 5);
        assertEquals(Arrays.asList("Recharge RC0901 of 9829012345 (Airtel)", "Fund transfer from DS1001"), rows(passbook, R.id.txtNerration));
        assertTrue(AppHost.screen(passbook).containsAll(Arrays.asList("+1300.00", "Credited to", "Closing Balance : 5788.00")));
    }

    @Test
    public void passbookRowWithoutItsFactorIsBoundWhole() throws Exception {
        Activity main = RechargeTest.home();
        // credit returns the stored passbook row. Clearing its Factor leaves the row without one,
        // yet the screen must still show the full +50.00 and a closing balance of 5000 + 50 =
        // 5050.00.
        PortalServer.get().state().credit(AppHost.member("RT1002"), new BigDecimal("50.00"), "Cashback").Factor = null; // sent without its factor
        AppHost.click(main, R.id.img_passbook);
        List<String> screen = AppHost.screen(AppHost.next());
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("Cashback", "+50.00", "Credited to", "Closing Balance : 5050.00")));
    }

    @Test
    public void j33DownlinePassbookListsTheRetailersRowsNotTheDistributors() throws Exception {
        Activity main = AppHost.bindDeviceAndLogin("DS1001", "Dist@123");
        Activity downline = historyCard(main, R.id.downlineTransactionCard);
        assertEquals("Downline Passbook", downline.getTitle());
        // For days 14 to 31 the downline passbook shows the retailer's two recharges and the
        // incoming transfer. The distributor's own passbook shows only the matching outgoing
        // transfer to RT1003, with a closing balance of 25000.00.
        searchMarch2024(downline, 14, 31);
        assertEquals(Arrays.asList("Recharge RC0904 of 7014012345 (Jio)", "Recharge RC0903 of 9414012345 (Vi)", "Fund transfer from DS1001"),
                rows(downline, R.id.txtNerration));

        Activity own = historyCard(main, R.id.transactionCard);
        searchMarch2024(own, 14, 31);
        assertEquals(Arrays.asList("Fund transfer to RT1003"), rows(own, R.id.txtNerration));
        assertTrue(AppHost.screen(own).contains("Closing Balance : 25000.00"));
    }

    @Test
    public void j34CommissionSlabPerOperatorWithTheFilter() throws Exception {
        // The commission slab opens from the drawer as NormalActivity.
        Activity slab = AppHost.drawer(RechargeTest.home(), R.id.nav_MyCommission);
        assertTrue(slab instanceof NormalActivity);
        ExpandableListView list = slab.findViewById(R.id.recylcer_myComs);
        // The slab has five operator groups. Group 3 is expanded to show its rows: rate 3.50,
        // type, operator code and amount range 100 to 10000.
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(3);
        AppHost.settle();
        List<String> screen = AppHost.screen(slab);
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("Tata Play - DTH", "3.50", "P2A", "TP", "100 - 10000")));

        // A filter matching one operator cuts the list to that single collapsed group and drops
        // the others.
        AppHost.type(slab, R.id.edt_filter, "VIDYUT");
        assertEquals(1, list.getCount());
        screen = AppHost.screen(slab);
        assertTrue(screen.contains("Jaipur Vidyut Vitran - Electricity"));
        assertFalse(screen.contains("Airtel - Mobile Prepaid"));
        AppHost.type(slab, R.id.edt_filter, "BSNL"); // no operator matches: the whole slab stays
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
    }

    // ---- checks and branches ----

    @Test
    public void aRangeWithNoRowsEmptiesTheList() throws Exception {
        // Each of the three histories is searched over all of March and then over days 21 to 31.
        // The later, empty result must clear the earlier 3, 4 and 1 rows rather than leave them
        // showing.
        Activity main = RechargeTest.home();
        Activity history = AppHost.drawer(main, R.id.nav_RechargeHisty);
        searchMarch2024(history, 1, 31);
        assertEquals(3, rows(history, R.id.txtTitle).size());
        searchMarch2024(history, 21, 31);
        assertTrue(rows(history, R.id.txtTitle).isEmpty());

        Activity passbook = historyCard(main, R.id.transactionCard);
        searchMarch2024(passbook, 1, 31);
        assertEquals(4, rows(passbook, R.id.txtNerration).size());
        searchMarch2024(passbook, 21, 31);
        assertTrue(rows(passbook, R.id.txtNerration).isEmpty());

        Activity disputes = historyCard(main, R.id.disputeHistoryCard);
        searchMarch2024(disputes, 1, 31);
        assertEquals(1, rows(disputes, R.id.txtTitle).size());
        searchMarch2024(disputes, 21, 31);
        assertTrue(rows(disputes, R.id.txtTitle).isEmpty());
    }

    @Test
    public void aListSearchedAgainShowsEachLaterPageOnce() throws Exception {
        Activity main = RechargeTest.home();
        twentyFiveOfEachToday();
        for (int card : new int[] {R.id.rechargeHistoryCard, R.id.disputeHistoryCard, R.id.transactionCard}) {
            Activity history = historyCard(main, card);
            AppHost.click(history, R.id.imgSearch); // today again
            List<String> rows = scrolledRows(history, R.id.txtNerration);
            // Pages hold 10 rows, so the first page plus the one the scroll loads make 20. The set
            // of narrations must also hold 20, which means the repeated search repeated no row.
            assertEquals(20, rows.size()); // pages 1 and 2
            assertEquals(20, new HashSet<>(rows).size());
        }
    }

    @Test
    public void aPageAskedForBeforeASearchDoesNotReplaceTheList() throws Exception {
        Activity main = RechargeTest.home();
        twentyFiveOfEachToday();
        Activity passbook = historyCard(main, R.id.transactionCard);
        List<String> firstPage = rows(passbook, R.id.txtNerration);
        ((RecyclerView) passbook.findViewById(R.id.rcycler_transaHist)).scrollBy(0, 100_000); // asks for page 2
        // Page 2 is answered first; the backend answers the search only after its reply has run.
        AppHost.repliesOnly(() -> passbook.findViewById(R.id.imgSearch).performClick());
        // Just after the click the list still holds the first page, and it still does once every
        // reply has run. Neither the late page-2 reply nor the repeated today search changes it.
        assertEquals(firstPage, rows(passbook, R.id.txtNerration));
        AppHost.settle();
        assertEquals(firstPage, rows(passbook, R.id.txtNerration));
    }

    @Test
    public void aDisputedRechargeShowsItsDisputeAndIsNotRaisedAgain() throws Exception {
        Activity main = RechargeTest.home();
        Activity history = AppHost.drawer(main, R.id.nav_RechargeHisty);
        // Day 20 holds one recharge, already disputed and resolved. Its status screen shows the
        // resolution and hides the Raise Dispute link.
        searchMarch2024(history, 20, 20);
        ((ViewGroup) history.findViewById(R.id.rcycler_transaHist)).getChildAt(0).performClick();
        Activity status = AppHost.next();
        List<String> screen = AppHost.screen(status);
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("Resolved", "Jio confirmed the recharge on 03/21/2024.")));
        assertFalse(status.findViewById(R.id.txtDisupt).isShown());

        // Raising a dispute again on that ID from the form is refused with a snackbar naming the
        // existing status. The form stays open and the stored status stays "Resolved".
        AppHost.click(main, R.id.myMoneyLl);
        Activity form = AppHost.open(main, R.id.Raise_dispute_card);
        pickService(form, "Mobile Prepaid");
        AppHost.type(form, R.id.ed_Remart, "Again");
        AppHost.type(form, R.id.ed_TransId, "RC0904");
        AppHost.click(form, R.id.fb_submit);
        assertEquals("A dispute on transaction RC0904 is already raised (Resolved).", AppHost.lastSnackbar(form));
        assertFalse(form.isFinishing());
        assertEquals("Resolved", recharge("RC0904").DisputeStatus);
    }

    @Test
    public void aDisputeThatCannotBeSentSaysSo() throws Exception {
        Activity main = RechargeTest.home();
        AppHost.click(main, R.id.myMoneyLl);
        Activity form = AppHost.open(main, R.id.Raise_dispute_card);
        pickService(form, "Mobile Prepaid");
        AppHost.type(form, R.id.ed_TransId, "RC0901");
        AppHost.type(form, R.id.ed_Remart, "Not received");
        // The backend is told to fail the RaiseDispute call. The form must show the transport
        // error text in a snackbar and stay open.
        PortalServer.get().fail("RaiseDispute", 0);
        AppHost.click(form, R.id.fb_submit);
        assertTrue(AppHost.lastSnackbar(form).startsWith("unexpected end of stream")); // the network's reason
        assertFalse(form.isFinishing());
    }

    @Test
    public void disputeScreensLeftBeforeTheirRepliesArrive() throws Exception {
        Activity main = RechargeTest.home();
        String id = tapANewRechargeInItsHistory(main);
        // The status screen is built by hand from the started intent, so its controller can take
        // it through pause, stop and destroy before the dispute reply is delivered.
        ActivityController<RechargeStatusActivity> status = Robolectric.buildActivity(RechargeStatusActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        AppHost.settle();
        AppHost.click(status.get(), R.id.txtDisupt);
        AppHost.type(status.get(), R.id.edt_Remark, "Talktime not credited");
        status.get().findViewById(R.id.fb_submit).performClick();
        // The screen is destroyed before settling, so the reply arrives for a screen already gone.
        // The dispute is still stored, but no dialog may show.
        status.pause().stop().destroy();
        AppHost.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no "Dispute Status" dialog over the closed screen
        assertEquals("true", recharge(id).IsUnderDispute);

        AppHost.click(main, R.id.myMoneyLl);
        main.findViewById(R.id.Raise_dispute_card).performClick();
        ActivityController<RaisedisputeActivity> form = Robolectric.buildActivity(RaisedisputeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create().start(); // asks for the service types
        form.pause().stop().destroy();
        AppHost.settle();
        assertTrue(form.get().isDestroyed());
    }
}
