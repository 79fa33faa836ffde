package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.EVRAREX.activity.AvailableBusActivity;
import com.EVRAREX.activity.BusActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.BusActions;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class BusTest {

    @Before
    public void backend() {
        PortalServer.get().reset();
    }

    /** Logs in, opens the bus screen, picks the source and destination at these positions and tomorrow, and searches. */
    private static String search(BusActivity bus, int source, int destination) throws Exception {
        ((Spinner) bus.findViewById(R.id.sp_source)).setSelection(source, false); // Robolectric runs the listener twice for setSelection(int)
        // Letting the work started by the selection finish before the next spinner is touched
        // keeps the steps in the order a user would take them.
        AppHost.settle();
        ((Spinner) bus.findViewById(R.id.sp_destination)).setSelection(destination, false);
        AppHost.settle();
        Calendar tomorrow = Calendar.getInstance();
        // Adding to the day field rolls the month and year over as needed, so a search on the last
        // day of a year picks the first of January.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        AppHost.pickDate(bus, R.id.ed_TransDate, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        AppHost.click(bus, R.id.search_buses);
        return String.format(Locale.US, "%tF", tomorrow);
    }

    private static BusActivity openBuses() throws Exception {
        AppHost.login("RT1002", "Retail@123");
        // The screen is built directly, not from a home tile. Settling lets its start-up requests
        // complete before the spinners are used.
        BusActivity bus = Robolectric.buildActivity(BusActivity.class).setup().get();
        AppHost.settle();
        return bus;
    }

    @Test
    public void searchListsTheBusesOfThePickedRoute() throws Exception {
        search(openBuses(), 0, 1); // Jaipur to Udaipur
        Activity found = AppHost.next();
        assertTrue(found instanceof AvailableBusActivity);
        List<String> screen = AppHost.screen(found);
        assertTrue(screen.toString(), screen.containsAll(List.of("21:00", "Lake City Express", "AC Seater (2+2)", "28 Seats")));
        assertTrue(screen.toString(), !screen.contains("Pink City Travels"));
    }

    @Test
    public void aBusWithoutItsArrivalTimeStillShowsItsOtherDetails() throws Exception {
        // The seed route is changed before the search, so the list must render a bus whose arrival
        // time is null.
        BusActions.routes().get(1).Buses.get(0).ArrivalTime = null; // Jaipur to Udaipur: Lake City Express
        search(openBuses(), 0, 1);
        List<String> screen = AppHost.screen(AppHost.next());
        assertTrue(screen.toString(), screen.containsAll(List.of("Lake City Express", "AC Seater (2+2)", "28 Seats")));
    }

    @Test
    public void aRouteWithNoBusShowsTheMessage() throws Exception {
        BusActivity bus = openBuses();
        String date = search(bus, 1, 0); // Ajmer to Udaipur
        // An empty route starts no new screen.
        assertNull(AppHost.next());
        assertEquals("No bus runs from Ajmer to Udaipur on " + date + ".", AppHost.lastSnackbar(bus));
    }
}
