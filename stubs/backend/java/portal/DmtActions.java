package portal;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). The domestic money transfer (DMT) area, seeded from portal-data.json "dmt": remitters
 * (looked up by mobile, registered, verified by an OTP sent by SMS), their beneficiaries (added,
 * account-verified, deleted with an OTP), transfers and their history, the states and the bank
 * master with the banks that are down. The DMT calls answer "TXN" on success; GetStateCode,
 * GetAccountVerificationCharges and GetDMTTransaction answer "0".
 *
 * Rules: a beneficiary's bank is the bank master entry whose ifsc_alias is the IFSC's first four
 * letters. An account verification answers the holder's name that "accounts" holds for the account
 * at that bank and charges verificationCharge to the wallet. A transfer needs a verified remitter,
 * IMPS only where the bank has imps_enabled "1", and an amount within the remitter's monthly limit
 * less this month's transfers that did not fail; it debits the wallet the amount plus a charge of
 * chargePercent (at least minCharge). A remitter looked up before it is verified gets a new OTP.
 */
public class DmtActions {

    static class Dmt {
        BigDecimal monthlyLimit;
        BigDecimal verificationCharge;
        BigDecimal chargePercent;
        BigDecimal minCharge;
        List<Map<String, String>> states;
        List<Map<String, String>> banks;
        List<Map<String, String>> accounts;
        List<Remitter> remitters;
        List<Transfer> transfers;
    }

    static class Remitter {
        String id;
        String mobile;
        String name;
        String address;
        String city;
        String stateCode;
        String pinCode;
        int is_verified;
        List<Beneficiary> beneficiaries = new ArrayList<>();
        transient String pendingOtp = "";
    }

    static class Beneficiary {
        String id;
        String name;
        String account;
        String bank;
        String ifsc;
        String last_success_date = "";
        transient String pendingDeleteOtp = "";
    }

    static class Transfer {
        String ID;
        String MsrNo;
        String RemitterMobile;
        String Narration;
        BigDecimal Amount;
        String Status;
        String AddDate;
        /** Seed only: the transfer was made this many days before the reset. */
        int daysAgo;
    }

    private static Dmt dmt;

    public static void register(PortalServer server) {
        server.onReset(() -> {
            dmt = server.state().seed("dmt", Dmt.class);
            for (Transfer t : dmt.transfers) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -t.daysAgo);
                t.AddDate = new SimpleDateFormat(PortalState.DATE_TIME, Locale.US).format(c.getTime());
            }
        });
        server.register("RemitterDetails", DmtActions::remitterDetails);
        server.register("RemitterRegistration", DmtActions::registration);
        server.register("RemitterRegistration_Validate", DmtActions::validateRegistration);
        server.register("GetStateCode", DmtActions::states);
        server.register("GetDownBankDetails", DmtActions::banks);
        server.register("BeneficiaryRegistration", DmtActions::addBeneficiary);
        server.register("BeneficiaryAccount_Verification", DmtActions::verifyAccount);
        server.register("GetAccountVerificationCharges", DmtActions::verificationCharges);
        server.register("BeneficiaryDelete", DmtActions::deleteBeneficiary);
        server.register("BeneficiaryDelete_Validate", DmtActions::validateDelete);
        server.register("MoneyTransfer", DmtActions::moneyTransfer);
        server.register("GetDMTTransaction", DmtActions::transactions);
    }

    private static JsonObject txn(String message, Object data) {
        return PortalServer.reply("TXN", message, data);
    }

    private static String mobile(Request r) {
        String mobile = r.str("RemitterMobile").trim();
        if (!mobile.matches("\\d{10}")) {
            throw new ApiError("Invalid remitter mobile '" + mobile + "': it must be 10 digits.");
        }
        return mobile;
    }

    private static Remitter remitter(String mobile) {
        for (Remitter rem : dmt.remitters) {
            if (rem.mobile.equals(mobile)) {
                return rem;
            }
        }
        return null;
    }

    /** The verified remitter of RemitterMobile, whose id must be RemitterId. */
    private static Remitter verifiedRemitter(Request r) {
        Remitter rem = remitter(mobile(r));
        if (rem == null || !rem.id.equals(r.str("RemitterId"))) {
            throw new ApiError("No remitter " + r.str("RemitterId") + " with mobile " + r.str("RemitterMobile") + ".");
        }
        if (rem.is_verified != 1) {
            throw new ApiError("Remitter " + rem.mobile + " is not verified.");
        }
        return rem;
    }

    private static Beneficiary beneficiary(Remitter rem, String id) {
        for (Beneficiary b : rem.beneficiaries) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        throw new ApiError("Remitter " + rem.mobile + " has no beneficiary " + id + ".");
    }

    /** The bank of an IFSC (its first four letters are the bank's ifsc_alias). */
    private static Map<String, String> bank(String ifsc) {
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            throw new ApiError("Invalid IFSC '" + ifsc + "'.");
        }
        for (Map<String, String> bank : dmt.banks) {
            if (bank.get("ifsc_alias").equals(ifsc.substring(0, 4))) {
                return bank;
            }
        }
        throw new ApiError("No bank has the IFSC " + ifsc + ".");
    }

    private static BigDecimal remainingLimit(Remitter rem) {
        String month = PortalState.now("MM/yyyy");
        BigDecimal used = BigDecimal.ZERO;
        for (Transfer t : dmt.transfers) {
            if (t.RemitterMobile.equals(rem.mobile) && !"Failed".equals(t.Status)
                    && (t.AddDate.substring(0, 3) + t.AddDate.substring(6, 10)).equals(month)) {
                used = used.add(t.Amount);
            }
        }
        return dmt.monthlyLimit.subtract(used);
    }

    private static JsonObject remitterDetails(Request r) {
        r.member();
        String mobile = mobile(r);
        Remitter rem = remitter(mobile);
        if (rem == null) {
            return txn("Remitter " + mobile + " is not registered. Please register.", null);
        }
        String message = "Remitter details";
        if (rem.is_verified != 1) {
            rem.pendingOtp = r.server.sendOtp(mobile, "remitter registration");
            message = "Remitter is not verified. OTP sent to " + mobile + ".";
        }
        Map<String, Object> remitter = new LinkedHashMap<>();
        remitter.put("id", rem.id);
        remitter.put("name", rem.name);
        remitter.put("mobile", rem.mobile);
        remitter.put("is_verified", rem.is_verified);
        Map<String, String> limit = new LinkedHashMap<>();
        limit.put("total", PortalState.money(dmt.monthlyLimit));
        limit.put("remaining", PortalState.money(remainingLimit(rem)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("remitter", remitter);
        data.put("beneficiary", rem.beneficiaries);
        data.put("remitter_limit", Collections.singletonList(Collections.singletonMap("limit", limit)));
        return txn(message, data);
    }

    private static JsonObject registration(Request r) {
        r.member();
        String mobile = mobile(r);
        String first = r.str("FirstName").trim();
        String last = r.str("LastName").trim();
        if (first.isEmpty() || last.isEmpty() || r.str("Address").trim().isEmpty() || r.str("City").trim().isEmpty()) {
            throw new ApiError("First name, last name, address and city are required.");
        }
        if (!r.str("PinCode").matches("\\d{6}")) {
            throw new ApiError("Invalid PIN code '" + r.str("PinCode") + "': it must be 6 digits.");
        }
        boolean knownState = false;
        for (Map<String, String> state : dmt.states) {
            knownState |= state.get("ID").equals(r.str("StateCode"));
        }
        if (!knownState) {
            throw new ApiError("Unknown state code '" + r.str("StateCode") + "'.");
        }
        Remitter rem = remitter(mobile);
        String message;
        if (rem != null && rem.is_verified == 1) {
            message = "Remitter " + mobile + " is already registered.";
        } else {
            if (rem == null) {
                rem = new Remitter();
                rem.id = "R" + r.state().nextId();
                rem.mobile = mobile;
                dmt.remitters.add(rem);
            }
            rem.name = first + " " + last;
            rem.address = r.str("Address").trim();
            rem.city = r.str("City").trim();
            rem.stateCode = r.str("StateCode");
            rem.pinCode = r.str("PinCode");
            rem.pendingOtp = r.server.sendOtp(mobile, "remitter registration");
            message = "Remitter registered. OTP sent to " + mobile + ".";
        }
        Map<String, Object> remitter = new LinkedHashMap<>();
        remitter.put("id", rem.id);
        remitter.put("is_verified", rem.is_verified);
        return txn(message, Collections.singletonMap("remitter", remitter));
    }

    private static JsonObject validateRegistration(Request r) {
        r.member();
        Remitter rem = remitter(mobile(r));
        if (rem == null || !rem.id.equals(r.str("RemitterId"))) {
            throw new ApiError("No remitter " + r.str("RemitterId") + " with mobile " + r.str("RemitterMobile") + ".");
        }
        if (rem.pendingOtp.isEmpty()) {
            throw new ApiError("No OTP is pending for remitter " + rem.mobile + ".");
        }
        if (!rem.pendingOtp.equals(r.str("OTP"))) {
            throw new ApiError("Wrong OTP.");
        }
        rem.pendingOtp = "";
        rem.is_verified = 1;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("MemberID", rem.id);
        data.put("Mobile", rem.mobile);
        return txn("Remitter verified.", Collections.singletonList(data));
    }

    private static JsonObject states(Request r) {
        r.member();
        return PortalServer.ok("States", dmt.states);
    }

    private static JsonObject banks(Request r) {
        r.member();
        return txn("Bank list", dmt.banks);
    }

    private static JsonObject addBeneficiary(Request r) {
        r.member();
        Remitter rem = verifiedRemitter(r);
        String name = r.str("BeneficiaryName").trim();
        String account = r.str("BeneficiaryAccountNumber").trim();
        if (name.isEmpty()) {
            throw new ApiError("Beneficiary name is required.");
        }
        if (!account.matches("\\d{9,18}")) {
            throw new ApiError("Invalid account number '" + account + "': it must be 9 to 18 digits.");
        }
        String ifsc = r.str("BeneficiaryIFSC").trim().toUpperCase(Locale.US);
        Map<String, String> bank = bank(ifsc);
        for (Beneficiary b : rem.beneficiaries) {
            if (b.account.equals(account) && b.ifsc.substring(0, 4).equals(ifsc.substring(0, 4))) {
                throw new ApiError("Account " + account + " is already a beneficiary (" + b.name + ").");
            }
        }
        Beneficiary b = new Beneficiary();
        b.id = "B" + r.state().nextId();
        b.name = name;
        b.account = account;
        b.bank = bank.get("bank_name");
        b.ifsc = ifsc;
        rem.beneficiaries.add(b);
        return txn("Beneficiary " + name + " added.", null);
    }

    private static JsonObject verifyAccount(Request r) {
        Member m = r.member();
        Remitter rem = verifiedRemitter(r);
        String account = r.str("BeneficiaryAccountNumber").trim();
        Map<String, String> bank = bank(r.str("BeneficiaryIFSC").trim().toUpperCase(Locale.US));
        String holder = null;
        for (Map<String, String> a : dmt.accounts) {
            if (a.get("account").equals(account) && a.get("ifsc_alias").equals(bank.get("ifsc_alias"))) {
                holder = a.get("name");
            }
        }
        if (holder == null) {
            throw new ApiError("No account " + account + " at " + bank.get("bank_name") + ".");
        }
        r.state().debit(m, dmt.verificationCharge, "Account verification of A/C " + account + " for remitter " + rem.mobile);
        return txn("Account verified.", Collections.singletonMap("APIMessage", holder));
    }

    private static JsonObject verificationCharges(Request r) {
        r.member();
        return PortalServer.ok("Account verification charges", Collections.singletonMap("Remark",
                "<p>Each beneficiary account verification costs <b>Rs. " + PortalState.money(dmt.verificationCharge)
                        + "</b>, debited from your wallet.</p>"));
    }

    private static JsonObject deleteBeneficiary(Request r) {
        r.member();
        Remitter rem = verifiedRemitter(r);
        Beneficiary b = beneficiary(rem, r.str("BeneficiaryId"));
        b.pendingDeleteOtp = r.server.sendOtp(rem.mobile, "deleting beneficiary " + b.name);
        return txn("OTP sent to " + rem.mobile + ".", null);
    }

    private static JsonObject validateDelete(Request r) {
        r.member();
        Remitter rem = verifiedRemitter(r);
        Beneficiary b = beneficiary(rem, r.str("BeneficiaryId"));
        if (b.pendingDeleteOtp.isEmpty()) {
            throw new ApiError("No OTP is pending for deleting " + b.name + ".");
        }
        if (!b.pendingDeleteOtp.equals(r.str("OTP"))) {
            throw new ApiError("Wrong OTP.");
        }
        rem.beneficiaries.remove(b);
        return txn("Beneficiary " + b.name + " deleted.", null);
    }

    private static JsonObject moneyTransfer(Request r) {
        Member m = r.member();
        Remitter rem = remitter(mobile(r));
        if (rem == null || rem.is_verified != 1) {
            throw new ApiError("Remitter " + r.str("RemitterMobile") + " is not registered and verified.");
        }
        Beneficiary b = beneficiary(rem, r.str("BeneficiaryId"));
        String mode = r.str("TransferMode");
        if (!mode.equals("IMPS") && !mode.equals("NEFT")) {
            throw new ApiError("Unknown transfer mode '" + mode + "'.");
        }
        Map<String, String> bank = bank(b.ifsc);
        if (mode.equals("IMPS") && !"1".equals(bank.get("imps_enabled"))) {
            throw new ApiError(bank.get("bank_name") + " does not take IMPS. Please send by NEFT.");
        }
        BigDecimal amount = r.amount("Amount");
        BigDecimal remaining = remainingLimit(rem);
        if (amount.compareTo(remaining) > 0) {
            throw new ApiError("Amount exceeds the remitter's remaining monthly limit of Rs. " + PortalState.money(remaining) + ".");
        }
        BigDecimal charge = amount.multiply(dmt.chargePercent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).max(dmt.minCharge);
        Transfer t = new Transfer();
        t.MsrNo = m.MsrNo;
        t.RemitterMobile = rem.mobile;
        t.Narration = mode + " to " + b.name + ", A/C " + b.account + ", " + b.bank;
        t.Amount = amount;
        PortalState.LedgerRow row = r.state().debit(m, amount.add(charge),
                "DMT " + t.Narration + " (charge " + PortalState.money(charge) + ")");
        t.ID = row.ID;
        t.AddDate = row.AddDate;
        t.Status = "Success";
        dmt.transfers.add(t);
        b.last_success_date = t.AddDate;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("DateTime", t.AddDate);
        data.put("Status", t.Status);
        data.put("Amount", PortalState.money(amount));
        data.put("OperatorReference", PortalState.now("yyMMdd") + String.format("%06d", Long.parseLong(t.ID)));
        data.put("APITransID", "DMT" + t.ID);
        return PortalServer.ok("Rs. " + PortalState.money(amount) + " sent to " + b.name + " by " + mode + ".", data);
    }

    private static JsonObject transactions(Request r) {
        Member m = r.member();
        List<Member> members = r.str("Type").equals("Downline") ? r.state().downline(m) : Collections.singletonList(m);
        Date from = r.day("FromDate");
        Date to = r.day("ToDate");
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = dmt.transfers.size() - 1; i >= 0; i--) {
            Transfer t = dmt.transfers.get(i);
            Member owner = r.state().memberByMsrNo(t.MsrNo);
            if (members.contains(owner) && PortalState.within(t.AddDate, from, to)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("Narration", t.Narration);
                row.put("Amount", PortalState.money(t.Amount));
                row.put("Status", t.Status);
                row.put("MemberName", owner.name());
                row.put("MemberID", owner.MemberID);
                row.put("AddDate", t.AddDate);
                row.put("ServiceTypeName", r.state().service("13").ServiceTypeName);
                rows.add(row);
            }
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.str("PageID")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Map<String, String>> pageRows = rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10));
        return PortalServer.ok(rows.isEmpty() ? "No transactions found." : rows.size() + " transactions", pageRows);
    }

}
