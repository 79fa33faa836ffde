package com.EVRAREX;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.EVRAREX.fragment.MobileVerifyFragment;
import com.EVRAREX.fragment.PINFragment;
import com.EVRAREX.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void backend() {
        PortalServer.get().reset();
    }

    private Object shownFragment() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppHost.startLauncher();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    @Test
    public void withoutStoredLoginShowsIdAndPasswordScreen() throws Exception {
        assertTrue(shownFragment() instanceof MobileVerifyFragment);
    }

    @Test
    public void withStoredLoginShowsTpinScreen() throws Exception {
        new PrefManager(RuntimeEnvironment.getApplication()).setLoginDetail("9876543210", "secret", "1", "M1",
                "Asha", "Rao", "asha@example.com", "9876543210", "{}", "", "", true);
        assertTrue(shownFragment() instanceof PINFragment);
    }
}
