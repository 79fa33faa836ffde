package com.EVRAREX;

import static com.EVRAREX.RechargeTest.home;
import static com.EVRAREX.RechargeTest.pick;
import static com.EVRAREX.RechargeTest.recorded;
import static com.EVRAREX.RechargeTest.selectBill;
import static com.EVRAREX.RechargeTest.submitted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.EVRAREX.activity.FASTagActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;
import portal.RechargeActions;

/** Bills from the home tiles: fetched, then paid through MakeRecharge (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    @Before
    public void backend() {
        PortalServer.get().reset();
    }

    /**
     * Reads the amount field as the form shows it. After a bill is selected, this holds the
     * whole-rupee part of the bill amount, so "999.00" reads as "999" and "455.50" as "455".
     */
    private static String amount(Activity form) {
        return ((TextView) form.findViewById(R.id.edt_amt)).getText().toString();
    }

    @Test
    public void j22BroadbandBillFetchedAndPaid() throws Exception {
        Activity form = AppHost.open(home(), "Broadband");
        pick(form, R.id.sp_operator, "Airtel Xstream Fiber");
        AppHost.type(form, R.id.ed_number, "AXF7001234");
        AppHost.type(form, R.id.ed_Cusmobile, "9829011111");
        AppHost.click(form, R.id.txtBillFetch);
        selectBill("Neha Gupta", "999.00");
        assertEquals("999", amount(form));
        // The expected amount is the form's truncated "999", not the bill's "999.00". The returned
        // record is kept so that fields beyond number, operator and amount can be checked.
        RechargeActions.Recharge rc = recorded(submitted(form, R.id.fb_recharge), "AXF7001234", "Airtel Xstream Fiber", "999");
        assertEquals("9829011111", rc.CustomerNumber);
        // The bill is looked up again by the key and number the test supplies, and paying through
        // the form must have flipped its Paid flag.
        assertTrue(RechargeActions.bill("16", "AXF7001234").Paid);
    }

    @Test
    public void j23LandlineBillFetchedAndPaid() throws Exception {
        Activity form = AppHost.open(home(), "Landline");
        pick(form, R.id.sp_operator, "BSNL Landline");
        AppHost.type(form, R.id.ed_STDCode, "0141");
        AppHost.type(form, R.id.ed_number, "2345678");
        AppHost.type(form, R.id.ed_CANumber, "CA998877");
        AppHost.type(form, R.id.ed_C_mob, "9829011111");
        AppHost.click(form, R.id.txtBillFetch);
        selectBill("Suresh Jain", "455.50");
        assertEquals("455", amount(form)); // the dialog's amount, truncated
        // The recorded number joins the STD code and the number with a hyphen, and the code loses
        // its leading zero: "0141" and "2345678" become "141-2345678".
        RechargeActions.Recharge rc = recorded(submitted(form, R.id.fb_submit), "141-2345678", "BSNL Landline", "455");
        assertEquals("CA998877", rc.CANumber);
        assertTrue(RechargeActions.bill("9", "141-2345678").Paid);
    }

    @Test
    public void j24ElectricityBillFetchedAndPaidWithItsNameAndDueDate() throws Exception {
        Activity form = AppHost.open(home(), "Electricity");
        pick(form, R.id.sp_operator, "Jaipur Vidyut Vitran");
        AppHost.type(form, R.id.ed_number, "210345678901");
        AppHost.type(form, R.id.ed_CycleUnit, "2");
        AppHost.type(form, R.id.ed_C_mob, "9829011111");
        AppHost.click(form, R.id.txtBillFetch);
        selectBill("Ramesh Kumar", "1250.75");
        assertEquals("1250", amount(form));
        // The electricity form also shows the name and due date from the selected bill, not just
        // the amount.
        assertEquals("Ramesh Kumar", ((TextView) form.findViewById(R.id.tv_cust_name)).getText().toString());
        assertEquals("22-03-2027", ((TextView) form.findViewById(R.id.tv_due_date)).getText().toString());
        RechargeActions.Recharge rc = recorded(submitted(form, R.id.fb_submit), "210345678901", "Jaipur Vidyut Vitran", "1250");
        // For electricity the customer name from the bill travels in the CANumber field, and the
        // typed cycle unit in Cycle.
        assertEquals("Ramesh Kumar", rc.CANumber);
        assertEquals("2", rc.Cycle);
        assertEquals("22-03-2027", rc.DueDate);
        assertTrue(RechargeActions.bill("10", "210345678901").Paid);
    }

    @Test
    public void j25GasBillFetchedAndPaid() throws Exception {
        Activity form = AppHost.open(home(), "Gas");
        pick(form, R.id.sp_operator, "Indane Gas");
        AppHost.type(form, R.id.ed_number, "IGS5566778");
        AppHost.type(form, R.id.ed_C_mob, "9829011111");
        AppHost.type(form, R.id.ed_Email, "pooja@mail.example");
        AppHost.click(form, R.id.txtBillFetch);
        selectBill("Pooja Singh", "870.00");
        // No amount check on the form here; the recorded amount "870" alone shows the truncation
        // of "870.00".
        RechargeActions.Recharge rc = recorded(submitted(form, R.id.fb_submit), "IGS5566778", "Indane Gas", "870");
        assertEquals("pooja@mail.example", rc.CustomerEmailID);
        assertTrue(RechargeActions.bill("12", "IGS5566778").Paid);
    }

    @Test
    public void j26WaterBillFetchedAndPaid() throws Exception {
        Activity form = AppHost.open(home(), "Water");
        pick(form, R.id.sp_operator, "Jaipur Water Board");
        AppHost.type(form, R.id.ed_number, "JWB440011");
        AppHost.type(form, R.id.ed_C_mob, "9829011111");
        AppHost.type(form, R.id.ed_Email, "anil@mail.example");
        AppHost.click(form, R.id.txtBillFetch);
        selectBill("Anil Verma", "312.40");
        assertEquals("312", amount(form));
        RechargeActions.Recharge rc = recorded(submitted(form, R.id.fb_submit), "JWB440011", "Jaipur Water Board", "312");
        assertEquals("anil@mail.example", rc.CustomerEmailID);
        assertEquals("9829011111", rc.CustomerNumber);
        assertTrue(RechargeActions.bill("15", "JWB440011").Paid);
    }

    @Test
    public void j27InsurancePremiumWithPolicyNumberAndDateOfBirth() throws Exception {
        Activity form = AppHost.open(home(), "Insurance");
        pick(form, R.id.sp_operator, "City Life Insurance");
        AppHost.type(form, R.id.ed_number, "CLI-40012");
        // The month argument is zero-based as in Calendar, so 7 is August and the field shows
        // 15-08-1985 as day-month-year.
        AppHost.pickDate(form, R.id.ed_DOB, 1985, 7, 15);
        assertEquals("15-08-1985", ((TextView) form.findViewById(R.id.ed_DOB)).getText().toString());
        AppHost.type(form, R.id.ed_C_mob, "9829011111");
        // Insurance has no bill fetch, so the amount is typed by hand and recorded unchanged.
        AppHost.type(form, R.id.edt_amt, "2400");
        RechargeActions.Recharge rc = recorded(submitted(form, R.id.fb_submit), "CLI-40012", "City Life Insurance", "2400");
        // The date of birth is sent in the DueDate field of the recharge.
        assertEquals("15-08-1985", rc.DueDate);
        assertEquals("8", rc.ServiceTypeID);
    }

    @Test
    public void j28FastagFetchedAndPaid() throws Exception {
        Activity form = AppHost.open(home(), "FASTag");
        // The FASTag tile opens its own activity, with a provider spinner and a vehicle number
        // field in place of the operator spinner and number field.
        assertTrue(form instanceof FASTagActivity);
        pick(form, R.id.sp_fastag_provider, "Highway Bank FASTag");
        AppHost.type(form, R.id.ed_vehicle_reg_number, "RJ14CA1234");
        AppHost.type(form, R.id.ed_C_mob, "9829011111");
        AppHost.click(form, R.id.txtBillFetch);
        selectBill("Vikram Rathore", "500.00");
        recorded(submitted(form, R.id.fb_submit), "RJ14CA1234", "Highway Bank FASTag", "500");
        assertTrue(RechargeActions.bill("17", "RJ14CA1234").Paid);
    }

    @Test
    public void billFetchNeedsOperatorAndNumberAndShowsWhyANumberIsUnknown() throws Exception {
        Activity form = AppHost.open(home(), "Electricity");
        AppHost.click(form, R.id.txtBillFetch);
        assertEquals("Select Operator", AppHost.lastSnackbar(form));
        pick(form, R.id.sp_operator, "Jaipur Vidyut Vitran");
        AppHost.click(form, R.id.txtBillFetch);
        assertEquals("Enter CA Number", AppHost.lastSnackbar(form));
        AppHost.type(form, R.id.ed_number, "999");
        AppHost.click(form, R.id.txtBillFetch);
        assertEquals("No Jaipur Vidyut Vitran bill for consumer number 999.", AppHost.lastSnackbar(form));
        assertEquals("", amount(form));
    }
}
