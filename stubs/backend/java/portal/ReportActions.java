package portal;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). The reports area: the recharge history, today's recharge summary, disputes (the
 * service types to raise one under, raising it, the dispute history), the e-wallet passbook and the
 * commission slab.
 *
 * The histories list, newest first, the past recharges and ledger rows that the data file seeds
 * ("pastRecharges", "pastLedger") followed by what the recharge area recorded and the ledger holds
 * since the last reset; own (Type "Self") or of the direct downline ("Downline"), by the day of
 * AddDate between FromDate and ToDate (dd-MM-yyyy), ten rows a page. A dispute is raised once on
 * one of the member's own recharges: it marks the recharge under dispute, "Pending" until settled.
 * The slab ("commissionSlabs") holds one row per operator.
 */
public class ReportActions {


    /** One row of the commission slab; the field names are the data file's keys. */
    public static class Slab {
        public String OperatorID;
        public String Commission;
        public String MyCommissionType;
        public String BillingModel;
        public String MinAmount;
        public String MaxAmount;
        public String IsPartialPay;
        public String IsTDS;
        public String Status;
    }

    private static List<RechargeActions.Recharge> pastRecharges;
    private static List<PortalState.LedgerRow> pastLedger;
    private static List<Slab> slabs;

    public static void register(PortalServer server) {
        server.onReset(() -> {
            PortalState s = server.state();
            pastRecharges = s.seed("pastRecharges", new TypeToken<List<RechargeActions.Recharge>>() {}.getType());
            for (RechargeActions.Recharge rc : pastRecharges) {
                PortalState.Operator o = s.operator(rc.OperatorID);
                rc.MemberName = s.memberByMsrNo(rc.MsrNo).name();
                rc.OperatorName = o.OperatorName;
                rc.ServiceTypeID = o.ServiceTypeID;
                rc.ServiceTypeName = s.service(o.ServiceTypeID).ServiceTypeName;
            }
            pastLedger = s.seed("pastLedger", new TypeToken<List<PortalState.LedgerRow>>() {}.getType());
            slabs = s.seed("commissionSlabs", new TypeToken<List<Slab>>() {}.getType());
        });
        server.register("GetRechargeTransaction", r -> rechargeHistory(r, false));
        server.register("GetRechargeDisputeTransaction", r -> rechargeHistory(r, true));
        server.register("GetTodayRechargeSummary", ReportActions::todaySummary);
        server.register("GetActiveServices", ReportActions::activeServices);
        server.register("RaiseDispute", ReportActions::raiseDispute);
        server.register("GetEWalletTransaction", ReportActions::passbook);
        server.register("MyCommissionSlab", ReportActions::commissionSlab);
    }

    /** The seeded past recharges and those made since the last reset, oldest first. */
    public static List<RechargeActions.Recharge> recharges() {
        List<RechargeActions.Recharge> all = new ArrayList<>(pastRecharges);
        all.addAll(RechargeActions.recharges);
        return all;
    }

    private static JsonObject rechargeHistory(Request r, boolean disputed) {
        Member m = r.member();
        List<Member> whose = whose(r, m);
        Date from = r.day("FromDate");
        Date to = r.day("ToDate");
        List<RechargeActions.Recharge> all = recharges();
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            RechargeActions.Recharge rc = all.get(i);
            Member owner = r.state().memberByMsrNo(rc.MsrNo);
            if (whose.contains(owner) && PortalState.within(rc.AddDate, from, to) && (!disputed || rc.IsUnderDispute.equals("true"))) {
                rows.add(row(r.state(), owner, rc));
            }
        }
        return r.page(rows, disputed ? "disputed recharges" : "recharges");
    }

    private static Map<String, String> row(PortalState s, Member owner, RechargeActions.Recharge rc) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("ID", rc.ID);
        row.put("MemberID", owner.MemberID);
        row.put("MemberName", owner.name());
        row.put("RechargeNumber", rc.RechargeNumber);
        row.put("RechargeAmount", PortalState.money(rc.RechargeAmount));
        row.put("OperatorName", rc.OperatorName);
        row.put("CircleName", circleName(s, rc.CircleID));
        row.put("ServiceTypeID", rc.ServiceTypeID);
        row.put("ServiceTypeName", rc.ServiceTypeName);
        row.put("OperatorImage", "");
        row.put("TransID", rc.TransID);
        row.put("Narration", rc.ServiceTypeName + " " + rc.RechargeNumber + ", " + owner.name() + " (" + owner.MemberID + ")");
        row.put("IsUnderDispute", rc.IsUnderDispute);
        row.put("DisputeStatus", rc.DisputeStatus);
        row.put("DisputeMessage", rc.DisputeMessage);
        row.put("SurchargeAmount", PortalState.money(BigDecimal.ZERO));
        row.put("NetAmount", PortalState.money(rc.RechargeAmount));
        row.put("Status", rc.Status);
        row.put("APITransID", rc.APITransID);
        row.put("APIMessage", rc.APIMessage);
        row.put("AddDate", rc.AddDate);
        return row;
    }

    private static String circleName(PortalState s, String circleId) {
        for (PortalState.Circle c : s.circles) {
            if (c.CircleID.equals(circleId)) {
                return c.CircleName;
            }
        }
        return "";
    }

    private static JsonObject todaySummary(Request r) {
        PortalState.TodaySummary summary = new PortalState.TodaySummary(r.member());
        for (RechargeActions.Recharge rc : recharges()) {
            summary.add(rc.MsrNo, rc.AddDate, rc.Status, rc.RechargeAmount);
        }
        return summary.reply("Today's recharge summary");
    }

    private static JsonObject activeServices(Request r) {
        r.member();
        List<Map<String, String>> list = new ArrayList<>();
        for (PortalState.Service s : r.state().services) {
            Map<String, String> service = new LinkedHashMap<>();
            service.put("ServiceTypeID", s.ServiceTypeID);
            service.put("ServiceTypeName", s.ServiceTypeName);
            list.add(service);
        }
        return PortalServer.ok("Active services", list);
    }

    private static JsonObject raiseDispute(Request r) {
        Member m = r.member();
        String transId = r.str("TransID").trim();
        RechargeActions.Recharge rc = null;
        for (RechargeActions.Recharge each : recharges()) {
            if (each.TransID.equalsIgnoreCase(transId) && each.MsrNo.equals(m.MsrNo)) {
                rc = each;
            }
        }
        if (rc == null) {
            throw new ApiError("No transaction with ID '" + transId + "' on login ID '" + m.LoginID + "'.");
        }
        String service = r.str("ServiceType");
        if (!service.equalsIgnoreCase("RECHARGE") && !service.equals(rc.ServiceTypeID)) {
            PortalState.Service named = r.state().service(service);
            throw new ApiError("Transaction " + rc.TransID + " is not a " + (named == null ? "'" + service + "'" : named.ServiceTypeName) + " transaction.");
        }
        if (rc.IsUnderDispute.equals("true")) {
            throw new ApiError("A dispute on transaction " + rc.TransID + " is already raised (" + rc.DisputeStatus + ").");
        }
        String remark = r.str("Remark").trim();
        if (remark.isEmpty()) {
            throw new ApiError("Enter a remark for the dispute.");
        }
        rc.IsUnderDispute = "true";
        rc.DisputeStatus = "Pending";
        rc.DisputeMessage = "Raised on " + PortalState.now(PortalState.DATE_TIME) + ": " + remark;
        return PortalServer.ok("Dispute on transaction " + rc.TransID + " is raised; it is pending review.", null);
    }

    private static JsonObject passbook(Request r) {
        Member m = r.member();
        List<Member> whose = whose(r, m);
        Date from = r.day("FromDate");
        Date to = r.day("ToDate");
        List<PortalState.LedgerRow> all = new ArrayList<>(pastLedger);
        all.addAll(r.state().ledger);
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            PortalState.LedgerRow l = all.get(i);
            Member owner = r.state().memberByMsrNo(l.MsrNo);
            if (!whose.contains(owner) || !PortalState.within(l.AddDate, from, to)) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("ID", l.ID);
            row.put("MemberName", owner.name() + " (" + owner.MemberID + ")");
            row.put("Amount", PortalState.money(l.Amount));
            row.put("Balance", PortalState.money(l.Balance));
            row.put("Factor", l.Factor);
            row.put("Remark", l.Narration);
            row.put("TransactionID", l.ID);
            row.put("TransactionType", "Dr".equals(l.Factor) ? "Debit" : "Credit");
            row.put("Narration", l.Narration);
            row.put("AddDate", l.AddDate);
            rows.add(row);
        }
        return r.page(rows, "wallet transactions");
    }

    private static JsonObject commissionSlab(Request r) {
        r.member();
        List<Map<String, String>> list = new ArrayList<>();
        for (Slab slab : slabs) {
            PortalState.Operator o = r.state().operator(slab.OperatorID);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("OperatorName", o.OperatorName);
            row.put("ServiceTypeName", r.state().service(o.ServiceTypeID).ServiceTypeName);
            row.put("Commission", slab.Commission);
            row.put("MyCommissionType", slab.MyCommissionType);
            row.put("BillingModel", slab.BillingModel);
            row.put("OperatorCode", o.OperatorCode);
            row.put("MinAmount", slab.MinAmount);
            row.put("MaxAmount", slab.MaxAmount);
            row.put("IsPartialPay", slab.IsPartialPay);
            row.put("IsTDS", slab.IsTDS);
            row.put("Status", slab.Status);
            list.add(row);
        }
        return PortalServer.ok("Commission slab of " + list.size() + " operators", list);
    }

    /** The member alone (Type "Self") or the direct downline ("Downline"). */
    private static List<Member> whose(Request r, Member m) {
        if (r.str("Type").equals("Self")) {
            return Collections.singletonList(m);
        }
        if (r.str("Type").equals("Downline")) {
            return r.state().downline(m);
        }
        throw new ApiError("Unknown report Type '" + r.str("Type") + "'.");
    }
}
