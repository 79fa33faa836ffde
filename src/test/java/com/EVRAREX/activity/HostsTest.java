package com.EVRAREX.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.fragment.DMTHistoryFragment;
import com.EVRAREX.fragment.FundTransferFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hosts hand each report and fund screen the arguments that fragment reads. */
@RunWith(RobolectricTestRunner.class)
public class HostsTest {
    @Test
    public void hostsPassTheArgumentsTheirFragmentsRead() {
        Context c = RuntimeEnvironment.getApplication();
        // DMTHistoryFragment asks for the downline list only on an exact "Downline".
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(c, HistoryActivity.class).putExtra("Frag_Type", 119)).create().get();
        history.getSupportFragmentManager().executePendingTransactions();
        Fragment f = history.getSupportFragmentManager().findFragmentById(R.id.container_recharge);
        assertTrue(f instanceof DMTHistoryFragment);
        assertEquals("Downline", f.getArguments().getString("historyType"));

        // A scanned member QR reaches FundTransferFragment as the "code" argument.
        FundRequestActivity fund = Robolectric.buildActivity(FundRequestActivity.class,
                new Intent(c, FundRequestActivity.class).putExtra("Frag_Type", 1081)
                        .putExtra("code", "Asha Rao$9876543210")).create().get();
        fund.getSupportFragmentManager().executePendingTransactions();
        f = fund.getSupportFragmentManager().findFragmentById(R.id.container_fundRequest);
        assertTrue(f instanceof FundTransferFragment);
        assertEquals(1081, f.getArguments().getInt("Frag_Type"));
        assertEquals("Asha Rao$9876543210", f.getArguments().getString("code"));
    }
}
