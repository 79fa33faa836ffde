package com.EVRAREX.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.fragment.FundTransferFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fund host hands its screen the arguments that fragment reads. */
@RunWith(RobolectricTestRunner.class)
public class HostsTest {
    @Test
    public void hostsPassTheArgumentsTheirFragmentsRead() {
        Context c = RuntimeEnvironment.getApplication();
        // A scanned member QR reaches FundTransferFragment as the "code" argument.
        FundRequestActivity fund = Robolectric.buildActivity(FundRequestActivity.class,
                new Intent(c, FundRequestActivity.class).putExtra("Frag_Type", 1081)
                        .putExtra("code", "Asha Rao$9876543210")).create().get();
        fund.getSupportFragmentManager().executePendingTransactions();
        Fragment f = fund.getSupportFragmentManager().findFragmentById(R.id.container_fundRequest);
        assertTrue(f instanceof FundTransferFragment);
        assertEquals(1081, f.getArguments().getInt("Frag_Type"));
        assertEquals("Asha Rao$9876543210", f.getArguments().getString("code"));
    }
}
