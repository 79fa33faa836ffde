package portal;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). The recharge and bill-payment area: the operator and circle of a mobile number, plans,
 * R-offers, DTH subscriber info, bill fetch and the recharge itself.
 *
 * A mobile number's operator comes from its first five digits (seed "mobileSeries": one operator
 * for prepaid, one for postpaid, and the circle). Plans ("plans") belong to an operator and a
 * circle; a plan with no circle is sold in every circle. R-offers ("rOffers") and DTH subscribers
 * ("dthSubscribers") belong to an operator and a number. Bills ("bills") belong to an operator and a
 * consumer number. MakeRecharge debits the member's wallet (the ledger), marks an unpaid bill of
 * that operator and number paid, and records the recharge in {@link #recharges}.
 */
public class RechargeActions {

    public static class Series {
        public String Prefix;
        public String Prepaid;
        public String Postpaid;
        public String CircleID;
    }

    public static class Plan {
        public String OperatorID;
        public String CircleID;
        public String recharge_type;
        public String recharge_amount;
        public String recharge_validity;
        public String recharge_talktime;
        public String recharge_long_desc;
    }

    public static class Bill {
        public String OperatorID;
        public String Number;
        public String customername;
        public String dueamount;
        public String duedate;
        public String billnumber;
        public String billdate;
        public boolean Paid;
        /** TransID of the recharge that paid it; "" while unpaid. */
        public String PaidBy = "";
    }

    /** One recharge or bill payment, with the fields the recharge and dispute histories list. */
    public static class Recharge {
        public String ID;
        public String TransID;
        public String MsrNo;
        public String MemberName;
        public String RechargeNumber;
        public String OperatorID;
        public String OperatorName;
        public String CircleID;
        public String ServiceTypeID;
        public String ServiceTypeName;
        public BigDecimal RechargeAmount;
        /** Success, Pending or Failed. */
        public String Status;
        public String AddDate;
        /** The operator's reference and reply. */
        public String APITransID;
        public String APIMessage;
        public String CANumber;
        public String Cycle;
        public String DueDate;
        public String CustomerNumber;
        public String CustomerEmailID;
        public String IsUnderDispute = "false";
        public String DisputeStatus = "";
        public String DisputeMessage = "";
    }

    /** The recharges made since the last reset, oldest first. */
    public static final List<Recharge> recharges = new ArrayList<>();
    private static List<Series> series;
    private static List<Plan> plans;
    private static List<Map<String, String>> rOffers;
    private static List<Map<String, String>> dthSubscribers;
    private static List<Bill> bills;

    public static void register(PortalServer server) {
        server.onReset(() -> {
            PortalState s = server.state();
            recharges.clear();
            series = s.seed("mobileSeries", new TypeToken<List<Series>>() {}.getType());
            plans = s.seed("plans", new TypeToken<List<Plan>>() {}.getType());
            rOffers = s.seed("rOffers", new TypeToken<List<Map<String, String>>>() {}.getType());
            dthSubscribers = s.seed("dthSubscribers", new TypeToken<List<Map<String, String>>>() {}.getType());
            bills = s.seed("bills", new TypeToken<List<Bill>>() {}.getType());
        });
        server.register("OperatorFetch", RechargeActions::operatorFetch);
        server.register("GetOperatorPlan", RechargeActions::plans);
        server.register("OPERATORROFFERFETCH", RechargeActions::rOfferOrCustomerInfo);
        server.register("OperatorBillFetch", RechargeActions::billFetch);
        server.register("MakeRecharge", RechargeActions::recharge);
    }

    /** The bill of an operator and consumer number, or null. */
    public static Bill bill(String operatorId, String number) {
        for (Bill b : bills) {
            if (b.OperatorID.equals(operatorId) && b.Number.equalsIgnoreCase(number)) {
                return b;
            }
        }
        return null;
    }

    private static PortalState.Operator operator(Request r) {
        PortalState.Operator o = r.state().operator(r.str("OperatorID"));
        if (o == null) {
            throw new ApiError("Unknown operator '" + r.str("OperatorID") + "'.");
        }
        return o;
    }

    private static String number(Request r, String key) {
        String number = r.str(key).trim();
        if (number.isEmpty()) {
            throw new ApiError("Enter the number.");
        }
        return number;
    }

    private static JsonObject operatorFetch(Request r) {
        r.member();
        String number = r.str("RechargeNumber").trim();
        if (!number.matches("[0-9]{10}")) {
            throw new ApiError("'" + number + "' is not a 10-digit mobile number.");
        }
        String type = r.str("Type");
        for (Series s : series) {
            if (number.startsWith(s.Prefix)) {
                String operatorId = type.equalsIgnoreCase("Postpaid") ? s.Postpaid : s.Prepaid;
                if (operatorId.isEmpty()) {
                    throw new ApiError("No " + type + " operator serves " + number + ".");
                }
                Map<String, String> data = new LinkedHashMap<>();
                data.put("OperatorID", operatorId);
                data.put("CircleID", s.CircleID);
                return PortalServer.ok(r.state().operator(operatorId).OperatorName + " found for " + number, data);
            }
        }
        throw new ApiError("No operator found for " + number + ".");
    }

    private static JsonObject plans(Request r) {
        r.member();
        PortalState.Operator o = operator(r);
        String circle = r.str("CircleID");
        List<Plan> list = new ArrayList<>();
        for (Plan p : plans) {
            if (p.OperatorID.equals(o.OperatorID) && (p.CircleID.isEmpty() || p.CircleID.equals(circle))) {
                list.add(p);
            }
        }
        if (list.isEmpty()) {
            throw new ApiError("No plans of " + o.OperatorName + " in circle '" + circle + "'.");
        }
        return PortalServer.ok("Plans of " + o.OperatorName, list);
    }

    private static JsonObject rOfferOrCustomerInfo(Request r) {
        r.member();
        PortalState.Operator o = operator(r);
        String number = number(r, "Number");
        boolean info = r.str("Type").equalsIgnoreCase("CustomerInfo");
        if (!info && !r.str("Type").equalsIgnoreCase("ROffer")) {
            throw new ApiError("Unknown Type '" + r.str("Type") + "'.");
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : info ? dthSubscribers : rOffers) {
            if (row.get("OperatorID").equals(o.OperatorID) && row.get("Number").equals(number)) {
                list.add(row);
            }
        }
        if (list.isEmpty()) {
            throw new ApiError(info ? "No " + o.OperatorName + " subscriber with number " + number + "."
                    : "No R-Offers for " + number + " on " + o.OperatorName + ".");
        }
        return PortalServer.ok(info ? "Subscriber " + list.get(0).get("CustomerName") : "R-Offers for " + number, list);
    }

    private static JsonObject billFetch(Request r) {
        r.member();
        PortalState.Operator o = operator(r);
        String number = number(r, "Number");
        Bill b = bill(o.OperatorID, number);
        if (b == null) {
            throw new ApiError("No " + o.OperatorName + " bill for consumer number " + number + ".");
        }
        if (b.Paid) {
            throw new ApiError("Bill " + b.billnumber + " of " + number + " is already paid.");
        }
        return PortalServer.ok("Bill of " + b.customername, b);
    }

    private static JsonObject recharge(Request r) {
        Member m = r.member();
        PortalState s = r.state();
        PortalState.Operator o = operator(r);
        String number = number(r, "RechargeNumber");
        BigDecimal amount = r.amount("RechargeAmount");
        Recharge rc = new Recharge();
        rc.ID = s.nextId();
        rc.TransID = "RC" + rc.ID;
        s.debit(m, amount, "Recharge " + rc.TransID + " of " + number + " (" + o.OperatorName + ")");
        rc.MsrNo = m.MsrNo;
        rc.MemberName = m.name();
        rc.RechargeNumber = number;
        rc.OperatorID = o.OperatorID;
        rc.OperatorName = o.OperatorName;
        rc.CircleID = r.str("CircleID");
        rc.ServiceTypeID = o.ServiceTypeID;
        rc.ServiceTypeName = s.service(o.ServiceTypeID).ServiceTypeName;
        rc.RechargeAmount = amount;
        rc.Status = "Success";
        rc.AddDate = PortalState.now(PortalState.DATE_TIME);
        rc.APITransID = o.OperatorCode + rc.ID;
        rc.APIMessage = "Accepted by " + o.OperatorName;
        rc.CANumber = r.str("CANumber");
        rc.Cycle = r.str("Cycle");
        rc.DueDate = r.str("DueDate");
        rc.CustomerNumber = r.str("CustomerNumber");
        rc.CustomerEmailID = r.str("CustomerEmailID");
        Bill b = bill(o.OperatorID, number);
        if (b != null && !b.Paid) {
            b.Paid = true;
            b.PaidBy = rc.TransID;
        }
        recharges.add(rc);

        Map<String, String> data = new LinkedHashMap<>();
        data.put("RechargeStatus", rc.Status);
        data.put("TransID", rc.TransID);
        data.put("OperatorImage", "");
        data.put("Provider", o.OperatorName);
        data.put("RechargeAmount", PortalState.money(amount));
        data.put("RemainingBalance", PortalState.money(m.Balance));
        data.put("DataTime", rc.AddDate);
        return PortalServer.ok((b != null && b.PaidBy.equals(rc.TransID) ? "Bill paid" : "Recharge successful")
                + " for " + number + ", operator ref. " + rc.APITransID + ".", data);
    }
}
