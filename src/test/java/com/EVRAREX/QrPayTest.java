/*
 * Drives the pay-by-QR flow end to end under Robolectric. scan() logs RT1002 in, opens the scan
 * tab, answers the barcode scanner's request with the scanned text and returns the payment form
 * that opens. The tests then submit that form against the PortalServer backend and read balances
 * back through the FundsTest helpers. The backend is reset before each test, so both tests start
 * from RT1002's 5000.00.
 */
package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.EVRAREX.activity.FundRequestActivity;
import com.EVRAREX.activity.HistoryActivity;
import com.EVRAREX.fragment.TransactionHistoryFragment;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Issue 11: pay a member by scanning the QR code their "My QR Code" screen shows. */
@RunWith(RobolectricTestRunner.class)
public class QrPayTest {

    @Before
    public void backend() {
        // Each test moves money, so the shared backend is reset here; without it, balances from
        // one test would carry into the next.
        PortalServer.get().reset();
    }

    /** Scan QR tab, scan button, and the scanner hands back the text it read; returns the screen that opens. */
    static Activity scan(String code) throws Exception {
        Activity main = AppHost.bindDeviceAndLogin("RT1002", "Retail@123");
        AppHost.click(main, R.id.scanQRLl);
        main.findViewById(R.id.btn_ScanQR).performClick();
        // The scan button must have started an activity for result; this takes that request off
        // the shadow's queue, so it can be checked and answered only once.
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Answers as the scanner would: RESULT_OK, with the read text under the ZXing result
        // extra, matched to the request by its intent.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        AppHost.settle();
        return AppHost.next();
    }

    @Test
    public void scannedMemberIsPaidAndThePassbookOpens() throws Exception {
        // The form is expected to take the digits after '$' as the mobile number and to lock that
        // field, so the scanned payee can't be edited.
        Activity form = scan("Imran Khan$9876500003");
        assertTrue(form instanceof FundRequestActivity);
        assertEquals("9876500003", AppHost.text(form, R.id.edt_mobileNo));
        assertFalse(form.findViewById(R.id.input_mobileNo).isEnabled());
        AppHost.type(form, R.id.edt_Amount, "250");
        AppHost.click(form, R.id.fb_submit);

        AlertDialog status = FundsTest.dialog();
        assertTrue(FundsTest.message(status).startsWith("250.00 transferred to Imran Khan (RT1003)."));
        // 5000.00 − 250 = 4750.00 on the payer; the payee is expected at 400.00 after the credit.
        assertEquals("4750.00", FundsTest.balance("RT1002"));
        assertEquals("400.00", FundsTest.balance("RT1003"));
        status.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(form.isFinishing());
        Activity passbook = AppHost.next();
        assertTrue(passbook instanceof HistoryActivity);
        // Confirming the dialog finishes the form and opens the history screen with this fragment
        // type, which hosts the transaction list.
        assertEquals(104, passbook.getIntent().getIntExtra("Frag_Type", 0));
        assertTrue(((FragmentActivity) passbook).getSupportFragmentManager()
                .findFragmentById(R.id.container_recharge) instanceof TransactionHistoryFragment);
    }

    @Test
    public void scannedPaymentWantsAnAmount() throws Exception {
        Activity form = scan("Imran Khan$9876500003");
        AppHost.click(form, R.id.fb_submit);
        // Without an amount the submit is stopped by a toast before any transfer: the balance
        // stays at 5000.00 and the form stays open.
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        assertEquals("5000.00", FundsTest.balance("RT1002"));
        assertFalse(form.isFinishing());
    }
}
