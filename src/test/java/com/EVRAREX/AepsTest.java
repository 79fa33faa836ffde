/*
 * Robolectric tests of the AePS screens, each starting from a reset PortalServer and a login
 * through AppHost. AePS 1 opens a web page and the downline history. AePS 2 starts the device
 * library's activity for a result; the tests hand a result back through Robolectric, then check
 * the result card, the snackbar, the member balance and the transactions that AepsActions holds.
 * The helpers at the end open AePS 2, tap Start AePS, deliver a result and build the device's
 * result intent.
 */
package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.activity.Aeps2Activity;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import portal.AepsActions;
import portal.PortalServer;
import portal.PortalState;

@RunWith(RobolectricTestRunner.class)
public class AepsTest {

    @Before
    public void backend() throws Exception {
        PortalServer.get().reset();
    }

    @Test
    public void aeps1CardOpensItsWebPage() throws Exception {
        Activity aeps1 = AppHost.open(AppHost.login("RT1002", "Retail@123"), "AePS 1");
        assertTrue(AppHost.screen(aeps1).contains("AePS(1)"));
        aeps1.findViewById(R.id.ll_remater_reg).performClick();
        WebView page = AppHost.next().findViewById(R.id.webView);
        // Service type 14 and RT1002's login travel in the URL, with the @ of the password encoded
        // as %40.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("type=AEPS&ServiceTypeId=14&ResellerMsrNo=1&LoginID=RT1002&LoginPassword=Retail%40123"));
    }

    @Test
    public void aDeviceTransactionIsShownRecordedCreditedAndListed() throws Exception {
        Aeps2Activity aeps2 = openAeps2();
        // AG0102 is the outlet ID the screen shows for RT1002, and the same value goes to the
        // device as agent_id.
        assertEquals("AG0102", ((TextView) aeps2.findViewById(R.id.txt_outlet_id)).getText().toString());
        IntentForResult started = startDevice(aeps2);
        assertEquals("AG0102", started.intent.getStringExtra("agent_id"));
        // A successful 1500.00 cash withdrawal reported by the device.
        handBack(aeps2, started, Activity.RESULT_OK, deviceResult("AEPS7001", "Success", "Transaction successful"));

        assertTrue(AppHost.screen(aeps2).containsAll(Arrays.asList(
                "Transaction successful", "1500.00", "AEPS7001", "State Bank of India", "XXXXXXXX4321", "Success")));
        // Credited: the seeded 5000.00 plus 1500.00 gives 6500.00; the failed-transaction test
        // shows the same seeded balance left unchanged.
        assertEquals(new BigDecimal("6500.00"), PortalServer.get().state().member("RT1002").Balance);

        aeps2.findViewById(R.id.ll_View_History).performClick();
        Activity history = AppHost.next();
        assertEquals("AePS Transactions", history.getTitle());
        // Today's success total and the one row of today: the transaction the device reported.
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.rcycler_transaHist)).getAdapter().getItemCount());
        // The total is the one successful row, 1500.00, shown with the rupee sign.
        assertEquals("₹1500.00", ((TextView) history.findViewById(R.id.txtAvailBalace)).getText().toString());
        assertTrue(AppHost.screen(history).contains("State Bank of India, Aadhaar XXXXXXXX4321, Txn AEPS7001"));
    }

    @Test
    public void withTheDeviceStandInTheRunEndsInItsNoDeviceMessage() throws Exception {
        Aeps2Activity aeps2 = openAeps2();
        IntentForResult started = startDevice(aeps2);
        // The library's own activity, started with the same intent, finishes at once; its result
        // code and intent are what the app receives.
        Activity device = Robolectric.buildActivity(com.aeps.aepslib.AepsActivity.class, started.intent).setup().get();
        assertTrue(device.isFinishing());
        handBack(aeps2, started, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());

        // That result shows a snackbar and no result card.
        assertEquals("No biometric device is connected.", AppHost.lastSnackbar(aeps2));
        assertFalse(aeps2.findViewById(R.id.card_result).isShown());
        // Only the four seeded transactions remain, so nothing was recorded.
        assertEquals(4, AepsActions.transactions().size());
    }

    @Test
    public void backingOutOfTheDeviceScreenLeavesTheForm() throws Exception {
        Aeps2Activity aeps2 = openAeps2();
        // Backing out gives RESULT_CANCELED and no data.
        handBack(aeps2, startDevice(aeps2), Activity.RESULT_CANCELED, null);

        assertFalse(aeps2.isFinishing());
        assertTrue(aeps2.findViewById(R.id.card_dmr).isShown());
        assertEquals(4, AepsActions.transactions().size());
    }

    @Test
    public void aFailedTransactionShowsTheDevicesMessageAndCreditsNothing() throws Exception {
        Aeps2Activity aeps2 = openAeps2();
        handBack(aeps2, startDevice(aeps2), Activity.RESULT_OK,
                deviceResult("AEPS7002", "Failed", "Insufficient funds in the customer's account"));

        assertTrue(AppHost.screen(aeps2).containsAll(Arrays.asList("Insufficient funds in the customer's account", "Failed")));
        assertEquals(new BigDecimal("5000.00"), PortalServer.get().state().member("RT1002").Balance);
        // Index 4 is the fifth entry, after the four seeded ones: the failure is recorded with its
        // status while the balance stays 5000.00.
        assertEquals("Failed", AepsActions.transactions().get(4).Status);
    }

    @Test
    public void aTransactionReportedTwiceIsRefusedWithTheServersMessage() throws Exception {
        Aeps2Activity aeps2 = openAeps2();
        // The same intent, so the same transaction ID AEPS7001, is reported twice.
        Intent result = deviceResult("AEPS7001", "Success", "Transaction successful");
        handBack(aeps2, startDevice(aeps2), Activity.RESULT_OK, result);
        handBack(aeps2, startDevice(aeps2), Activity.RESULT_OK, result);

        assertEquals("AePS transaction AEPS7001 is already recorded.", AppHost.lastSnackbar(aeps2));
        // Credited once: 5000.00 + 1500.00.
        assertEquals(new BigDecimal("6500.00"), PortalServer.get().state().member("RT1002").Balance);
    }

    @Test
    public void downlineHistoryListsTheRetailersTransactionsOfTheChosenDates() throws Exception {
        // DS1001 is bound to this device first if it was seeded unbound, so the login needs no
        // OTP.
        Activity aeps1 = AppHost.open(AppHost.bindDeviceAndLogin("DS1001", "Dist@123"), "AePS 1");
        aeps1.findViewById(R.id.ll_View_Downline_his).performClick();
        Activity history = AppHost.next();
        assertEquals("AePS Downline Transactions", history.getTitle());

        // Calendar months start at zero; only the from date changes, and the end date keeps what
        // the screen set.
        AppHost.pickDate(history, R.id.txtFromDate, 2024, Calendar.MARCH, 1);
        AppHost.click(history, R.id.imgSearch);

        // RT1002's and RT1003's from 1 March on, newest first; not DS1001's own, not RT1003's of January.
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.rcycler_transaHist)).getAdapter().getItemCount());
        List<String> screen = AppHost.screen(history);
        assertTrue(screen.containsAll(Arrays.asList("Asha Verma(RT1002)", "₹500.00", "Failed", "Imran Khan(RT1003)", "₹1000.00")));
        // The snackbar reports the rows shown out of the total.
        assertEquals("AePS transactions 1-2 of 2.", AppHost.lastSnackbar(history));

        AppHost.pickDate(history, R.id.txtFromDate, 2024, Calendar.FEBRUARY, 1);
        // 29 February is a valid date in 2024.
        AppHost.pickDate(history, R.id.txtEndDate, 2024, Calendar.FEBRUARY, 29);
        AppHost.click(history, R.id.imgSearch);
        RecyclerView.Adapter<?> rows = ((RecyclerView) history.findViewById(R.id.rcycler_transaHist)).getAdapter();
        // The screen may drop the adapter or leave it with no rows; either counts as empty.
        assertTrue(rows == null || rows.getItemCount() == 0); // none in February: the list empties
    }

    @Test
    public void historySearchedAgainShowsEachLaterPageOnce() throws Exception {
        Aeps2Activity aeps2 = openAeps2();
        // Index 2 of the seeded list, a failed transaction of RT1002, is the template for the
        // copies.
        AepsActions.Transaction failed = AepsActions.transactions().get(2); // RT1002's
        for (int i = 1; i <= 25; i++) {
            // The Gson round trip makes a separate object, so setting its ID and date leaves the
            // template alone.
            AepsActions.Transaction t = new Gson().fromJson(new Gson().toJson(failed), AepsActions.Transaction.class);
            // IDs AEPS8101 to AEPS8125, each one distinct.
            t.TransactionID = "AEPS8" + (100 + i);
            // Dated now so today's search finds all 25 copies.
            t.AddDate = PortalState.now(PortalState.DATE_TIME);
            AepsActions.transactions().add(t);
        }
        aeps2.findViewById(R.id.ll_View_History).performClick();
        Activity history = AppHost.next();
        // Searching again for today must not append page 1 a second time.
        AppHost.click(history, R.id.imgSearch); // today again
        RecyclerView list = history.findViewById(R.id.rcycler_transaHist);
        // Scrolling far past the end reaches the last row, which makes the list load its next
        // page.
        list.scrollBy(0, 100_000);
        AppHost.settle();
        // Twenty rows are two pages of ten; a page added twice would give more.
        assertEquals(20, list.getAdapter().getItemCount()); // pages 1 and 2, once each
    }

    private static Aeps2Activity openAeps2() throws Exception {
        return (Aeps2Activity) AppHost.open(AppHost.login("RT1002", "Retail@123"), "AePS 2");
    }

    /** Taps "Start AePS", which starts the device library for a result. */
    private static IntentForResult startDevice(Aeps2Activity aeps2) {
        aeps2.findViewById(R.id.ll_remater_reg).performClick();
        // The screen starts the library with a request for a result, which Robolectric records
        // instead of running.
        return shadowOf(aeps2).getNextStartedActivityForResult();
    }

    private static void handBack(Aeps2Activity aeps2, IntentForResult started, int resultCode, Intent result) throws Exception {
        // Delivers the result to the screen's onActivityResult as if the device activity had
        // ended.
        shadowOf(aeps2).receiveResult(started.intent, resultCode, result);
        // Waits for the call that records the transaction and for any call its reply starts.
        AppHost.settle();
    }

    /** The result a device returns for a transaction: its message and its "data" JSON. */
    private static Intent deviceResult(String transactionId, String status, String message) {
        // The JSON the screen reads from the data extra; only the transaction ID and status vary,
        // the amount stays 1500.00 and the Aadhaar number comes masked.
        String data = "{\"bankName\":\"State Bank of India\",\"bankrefrenceNo\":\"407512349876\",\"service\":\"Cash Withdrawal\","
                + "\"stanNo\":\"612345\",\"transactionAmount\":\"1500.00\",\"transactionId\":\"" + transactionId + "\","
                + "\"transactionNO\":\"98765\",\"uidNo\":\"XXXXXXXX4321\",\"status\":\"" + status + "\"}";
        return new Intent().putExtra("data", data).putExtra("message", message);
    }
}
