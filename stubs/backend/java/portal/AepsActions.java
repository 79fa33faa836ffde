package portal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). The AePS area: the members' AePS agent keys, the transactions that the device library
 * reports through the app (GetAepsResponse posts its result JSON), today's totals and the history,
 * own or of the direct downline, by date and page.
 *
 * A reported transaction is recorded once per transactionId with the device's status. A successful
 * cash withdrawal (service "CW" or a name with "withdraw") credits its amount to the member's
 * wallet: the customer's cash came from the agent, and the app shows every AePS row as "Credited to".
 */
public class AepsActions {


    /** A member's AePS agent keys. */
    public static class Agent {
        public String MsrNo;
        public String AgentId;
        public String AccessKey;
    }

    /** One AePS transaction; the field names are the data file's keys. */
    public static class Transaction {
        public String TransactionID;
        public String MsrNo;
        public String Service;
        public String BankName;
        public String BankReferenceNo;
        public String UidNo;
        public BigDecimal Amount;
        public String Status;
        /** MM/dd/yyyy hh:mm:ss a. */
        public String AddDate;
    }

    private static List<Agent> agents;
    private static List<Transaction> transactions;

    public static void register(PortalServer server) {
        server.register("GetImportantSetting", AepsActions::settings);
        server.register("GetAepsResponse", AepsActions::response);
        server.register("GetTodayAePSSummary", AepsActions::todaySummary);
        server.register("GetAePSTransaction", AepsActions::history);
        server.onReset(() -> {
            agents = server.state().seed("aepsAgents", new TypeToken<List<Agent>>() {}.getType());
            transactions = server.state().seed("aepsTransactions", new TypeToken<List<Transaction>>() {}.getType());
        });
    }

    /** The transactions recorded since the last reset, oldest first. */
    public static List<Transaction> transactions() {
        return transactions;
    }

    private static JsonObject settings(Request r) {
        Member m = r.member();
        for (Agent agent : agents) {
            if (agent.MsrNo.equals(m.MsrNo)) {
                Map<String, String> keys = new LinkedHashMap<>();
                keys.put("AccessKey", agent.AccessKey);
                keys.put("AgentId", agent.AgentId);
                return PortalServer.ok("AePS settings", keys);
            }
        }
        throw new ApiError("Login ID '" + m.LoginID + "' is not registered as an AePS agent.");
    }

    private static JsonObject response(Request r) {
        Member m = r.member();
        JsonObject device;
        try {
            device = new JsonParser().parse(r.str("ResponseJson")).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError("ResponseJson is not the device's result JSON.");
        }
        Transaction t = new Transaction();
        t.TransactionID = text(device, "transactionId");
        if (t.TransactionID.isEmpty()) {
            throw new ApiError("The AePS result has no transactionId.");
        }
        for (Transaction old : transactions) {
            if (old.TransactionID.equals(t.TransactionID)) {
                throw new ApiError("AePS transaction " + t.TransactionID + " is already recorded.");
            }
        }
        String amount = text(device, "transactionAmount");
        try {
            t.Amount = amount.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amount);
        } catch (NumberFormatException e) {
            throw new ApiError("Invalid transactionAmount '" + amount + "'.");
        }
        if (t.Amount.signum() < 0) {
            throw new ApiError("Invalid transactionAmount '" + amount + "'.");
        }
        t.MsrNo = m.MsrNo;
        t.Service = text(device, "service");
        t.BankName = text(device, "bankName");
        t.BankReferenceNo = text(device, "bankrefrenceNo");
        t.UidNo = text(device, "uidNo");
        t.Status = text(device, "status");
        t.AddDate = PortalState.now(PortalState.DATE_TIME);
        boolean withdrawal = t.Service.equalsIgnoreCase("CW") || t.Service.toLowerCase(Locale.ROOT).contains("withdraw");
        if (withdrawal && t.Status.equalsIgnoreCase("Success") && t.Amount.signum() > 0) {
            r.state().credit(m, t.Amount, "AePS cash withdrawal " + t.TransactionID + ", " + t.BankName);
        }
        transactions.add(t);
        return PortalServer.ok("AePS transaction " + t.TransactionID + " recorded.", null);
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString().trim() : "";
    }

    private static JsonObject todaySummary(Request r) {
        PortalState.TodaySummary summary = new PortalState.TodaySummary(r.member());
        for (Transaction t : transactions) {
            summary.add(t.MsrNo, t.AddDate, t.Status, t.Amount);
        }
        return summary.reply("Today's AePS summary");
    }

    private static JsonObject history(Request r) {
        Member m = r.member();
        List<Member> whose = new ArrayList<>();
        if (r.str("Type").equals("Self")) {
            whose.add(m);
        } else if (r.str("Type").equals("downline")) {
            whose.addAll(r.state().downline(m));
        } else {
            throw new ApiError("Unknown history Type '" + r.str("Type") + "'.");
        }
        Date from = r.day("FromDate");
        Date to = r.day("ToDate");
        if (from.after(to)) {
            throw new ApiError("FromDate " + r.str("FromDate") + " is after ToDate " + r.str("ToDate") + ".");
        }
        r.page();
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = transactions.size() - 1; i >= 0; i--) {
            Transaction t = transactions.get(i);
            Member owner = r.state().memberByMsrNo(t.MsrNo);
            if (!whose.contains(owner) || !PortalState.within(t.AddDate, from, to)) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("ServiceTypeName", t.Service);
            row.put("Narration", t.BankName + ", Aadhaar " + t.UidNo + ", Txn " + t.TransactionID);
            row.put("Amount", PortalState.money(t.Amount));
            row.put("Status", t.Status);
            row.put("MemberName", owner.name());
            row.put("MemberID", owner.MemberID);
            row.put("AddDate", t.AddDate);
            rows.add(row);
        }
        return r.page(rows, "AePS transactions");
    }

}
