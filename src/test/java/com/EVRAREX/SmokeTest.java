package com.EVRAREX;

import static org.junit.Assert.assertNotNull;

import com.EVRAREX.activity.RechargeActivity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("Frag_Type", 1);
        assertNotNull(Robolectric.buildActivity(RechargeActivity.class, i).setup().get());
    }
}
