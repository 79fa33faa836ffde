package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.EVRAREX.activity.MainActivity;
import com.EVRAREX.controller.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void backend() {
        PortalServer.get().reset();
    }

    @Test
    public void logInWithIdAndPasswordOpensTheDashboard() throws Exception {
        Activity main = AppHost.login("RT1002", "Retail@123");
        assertTrue(main instanceof MainActivity);
        assertEquals("5000.00", AppController.balance);
    }
}
