package portal;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). The funds area: locked and credit balance, the parent's bank accounts, fund requests
 * to the parent (made, listed, approved or rejected) and fund transfers to a member by mobile
 * number or to a downline member.
 *
 * A fund request goes to the requester's parent (ParentMsrNo) and waits as "Pending". The parent
 * approves or rejects it once: approving moves Amount less the service charge the parent keeps
 * from the parent's wallet to the requester's; rejecting moves nothing. Seeded requests (key
 * "funds", with the members' bank accounts and the payment modes) are dated when the state is loaded, so that they fall in the app's default
 * range of today.
 */
public class FundsActions {

    private static final int PAGE_SIZE = 10;

    /** One bank account of a member, as GetParentBankDetails lists it; MsrNo is its owner. */
    public static class Bank {
        public String ID;
        public String MsrNo;
        public String AccountName;
        public String AccountNumber;
        public String AccountType;
        public String IFSCCode;
        public String BranchName;
        public String BankName;
    }

    /** One fund request; the names are GetFundRequestData's keys, plus who made it and to whom it goes. */
    public static class FundRequest {
        public String MsrNo;
        public String ToMsrNo;
        public String FundRequestID;
        public String FromBank;
        public String ToBank;
        public String Amount;
        public String DeductCharge = "0.00";
        public String NetAmount;
        public String PaymentMode;
        public String TransactionID;
        public String TransactionDate;
        public String IsCheque = "False";
        public String RegistredNumber = "";
        public String Status = "Pending";
        public String Remark = "";
        public String IsApproved = "False";
        public String ApprovedDate = "";
        public String AddDate;
    }

    /** The data file's key "funds". */
    private static class Seed {
        List<Bank> banks;
        List<String> paymentModes;
        List<FundRequest> requests;
    }

    private static List<Bank> banks;
    private static List<String> paymentModes;
    private static List<FundRequest> requests;

    public static void register(PortalServer server) {
        server.register("GetLockedBalance", FundsActions::balances);
        server.register("GetCreditBalance", FundsActions::balances);
        server.register("GetParentBankDetails", FundsActions::parentBanks);
        server.register("MakeFundRequest", FundsActions::makeRequest);
        server.register("GetFundRequestData", FundsActions::requestList);
        server.register("ManageFundRequest", FundsActions::manageRequest);
        server.register("GetDownlineMemberList", FundsActions::downlineList);
        server.register("FundTransfer", FundsActions::transferByMobile);
        server.register("DownlineFundTransfer", FundsActions::transferToDownline);
        server.onReset(() -> {
            PortalState s = server.state();
            Seed seed = s.seed("funds", Seed.class);
            banks = seed.banks;
            paymentModes = seed.paymentModes;
            requests = seed.requests;
            for (FundRequest f : requests) {
                f.FundRequestID = s.nextId();
                f.AddDate = PortalState.now(PortalState.DATE_TIME);
            }
        });
    }

    /** The fund requests made since the last reset, oldest first. */
    public static List<FundRequest> requests() {
        return Collections.unmodifiableList(requests);
    }

    private static JsonObject balances(Request r) {
        Member m = r.member();
        Map<String, String> row = new LinkedHashMap<>();
        row.put("LockedBalance", PortalState.money(m.LockedBalance));
        row.put("CreditBalance", PortalState.money(m.CreditBalance));
        return PortalServer.ok("Balance", Collections.singletonList(row));
    }

    private static List<Bank> parentBanksOf(Member m) {
        List<Bank> list = new ArrayList<>();
        for (Bank b : banks) {
            if (b.MsrNo.equals(m.ParentMsrNo)) {
                list.add(b);
            }
        }
        return list;
    }

    private static JsonObject parentBanks(Request r) {
        List<Bank> own = parentBanksOf(r.member());
        if (own.isEmpty()) {
            throw new ApiError("Your parent has no bank account on record.");
        }
        List<Map<String, String>> modes = new ArrayList<>();
        for (int i = 0; i < paymentModes.size(); i++) {
            Map<String, String> mode = new LinkedHashMap<>();
            mode.put("ID", String.valueOf(i + 1));
            mode.put("ModeName", paymentModes.get(i));
            modes.add(mode);
        }
        List<Map<String, String>> accounts = new ArrayList<>();
        for (Bank b : own) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("ID", b.ID);
            row.put("MsrNo", b.MsrNo);
            row.put("BankerMasterID", b.ID);
            row.put("AccountName", b.AccountName);
            row.put("AccountNumber", b.AccountNumber);
            row.put("AccountType", b.AccountType);
            row.put("IFSCCode", b.IFSCCode);
            row.put("BranchName", b.BranchName);
            row.put("Description", "");
            row.put("BankName", b.BankName);
            row.put("BankImage", "");
            row.put("BankNameWithAccount", b.BankName + "[" + b.AccountNumber + "]");
            accounts.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("PaymentModeArray", modes);
        data.put("ParentBankArray", accounts);
        return PortalServer.ok("Parent bank details", Collections.singletonList(data));
    }

    private static JsonObject makeRequest(Request r) {
        Member m = r.member();
        String bank = r.str("ParentBankName");
        boolean known = false;
        for (Bank b : parentBanksOf(m)) {
            known |= b.BankName.equals(bank);
        }
        if (!known) {
            throw new ApiError("'" + bank + "' is not a bank account of your parent.");
        }
        String mode = r.str("PaymentMode");
        if (!paymentModes.contains(mode)) {
            throw new ApiError("Unknown payment mode '" + mode + "'.");
        }
        boolean cheque = mode.equalsIgnoreCase("Cheque");
        String reference = r.str(cheque ? "ChequeNumber" : "TransactionID").trim();
        if (reference.isEmpty()) {
            throw new ApiError(cheque ? "Enter the cheque number." : "Enter the transaction ID.");
        }
        BigDecimal amount = r.amount("Amount");
        FundRequest f = new FundRequest();
        f.MsrNo = m.MsrNo;
        f.ToMsrNo = m.ParentMsrNo;
        f.FundRequestID = r.state().nextId();
        f.FromBank = r.str("MyAccountDetails");
        f.ToBank = bank;
        f.Amount = PortalState.money(amount);
        f.NetAmount = f.Amount;
        f.PaymentMode = mode;
        f.TransactionID = reference;
        f.TransactionDate = r.str(cheque ? "ChequeDate" : "TransactionDate");
        f.IsCheque = cheque ? "True" : "False";
        f.RegistredNumber = r.str("RegistredMobileNumber");
        f.Remark = r.str("Remark");
        f.AddDate = PortalState.now(PortalState.DATE_TIME);
        requests.add(f);
        return PortalServer.ok("Your fund request of " + f.Amount + " has been sent to your parent. Request ID "
                + f.FundRequestID + ".", null);
    }

    private static JsonObject requestList(Request r) {
        Member m = r.member();
        String type = r.str("Type");
        if (!type.equals("Self") && !type.equals("Downline")) {
            throw new ApiError("Type must be Self or Downline, not '" + type + "'.");
        }
        Date from = r.day("FromDate");
        Date to = r.day("ToDate");
        int page = r.page();
        List<FundRequest> rows = new ArrayList<>();
        for (int i = requests.size() - 1; i >= 0; i--) { // newest first
            FundRequest f = requests.get(i);
            if (m.MsrNo.equals(type.equals("Self") ? f.MsrNo : f.ToMsrNo) && PortalState.within(f.AddDate, from, to)) {
                rows.add(f);
            }
        }
        if (rows.isEmpty() && page == 1) {
            throw new ApiError("No fund requests from " + r.str("FromDate") + " to " + r.str("ToDate") + ".");
        }
        List<Map<String, String>> data = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            data.add(row(rows.get(i)));
        }
        return PortalServer.ok("Fund requests", data);
    }

    private static Map<String, String> row(FundRequest f) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("ID", f.FundRequestID);
        row.put("FundRequestID", f.FundRequestID);
        row.put("WalletName", "Main Wallet");
        row.put("FromBank", f.FromBank);
        row.put("ToBank", f.ToBank);
        row.put("Amount", f.Amount);
        row.put("DeductCharge", f.DeductCharge);
        row.put("NetAmount", f.NetAmount);
        row.put("PaymentMode", f.PaymentMode);
        row.put("TransactionID", f.TransactionID);
        row.put("TransactionDate", f.TransactionDate);
        row.put("IsCheque", f.IsCheque);
        row.put("RegistredNumber", f.RegistredNumber);
        row.put("Status", f.Status);
        row.put("Remark", f.Remark);
        row.put("IsApproved", f.IsApproved);
        row.put("ApprovedDate", f.ApprovedDate);
        row.put("AddDate", f.AddDate);
        return row;
    }

    private static JsonObject manageRequest(Request r) {
        Member parent = r.member();
        FundRequest f = null;
        for (FundRequest each : requests) {
            if (each.FundRequestID.equals(r.str("FundRequestID"))) {
                f = each;
            }
        }
        if (f == null || !f.ToMsrNo.equals(parent.MsrNo)) {
            throw new ApiError("Fund request '" + r.str("FundRequestID") + "' is not one made to you.");
        }
        if (!f.Status.equals("Pending")) {
            throw new ApiError("Fund request " + f.FundRequestID + " is already " + f.Status + ".");
        }
        String status = r.str("RequestStatus");
        if (status.equals("Rejected")) {
            f.Status = status;
        } else if (status.equals("Approved")) {
            BigDecimal amount = new BigDecimal(f.Amount);
            BigDecimal charge;
            try {
                charge = new BigDecimal(r.str("ServiceCharge").trim());
            } catch (NumberFormatException e) {
                throw new ApiError("Invalid service charge '" + r.str("ServiceCharge") + "'.");
            }
            if (charge.signum() < 0 || charge.compareTo(amount) >= 0) {
                throw new ApiError("The service charge must be at least 0 and less than the amount " + f.Amount + ".");
            }
            BigDecimal net = amount.subtract(charge);
            Member member = r.state().memberByMsrNo(f.MsrNo);
            r.state().debit(parent, net, "Fund request " + f.FundRequestID + " approved for " + member.MemberID);
            r.state().credit(member, net, "Fund request " + f.FundRequestID + " approved by " + parent.MemberID);
            f.Status = status;
            f.IsApproved = "True";
            f.DeductCharge = PortalState.money(charge);
            f.NetAmount = PortalState.money(net);
        } else {
            throw new ApiError("RequestStatus must be Approved or Rejected, not '" + status + "'.");
        }
        f.ApprovedDate = PortalState.now(PortalState.DATE_TIME);
        return PortalServer.ok("Fund request " + f.FundRequestID + " " + f.Status.toLowerCase(Locale.US) + ".", null);
    }

    private static JsonObject downlineList(Request r) {
        List<Member> downline = r.state().downline(r.member());
        if (downline.isEmpty()) {
            throw new ApiError("You have no downline members.");
        }
        List<Map<String, String>> data = new ArrayList<>();
        for (Member d : downline) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("MemberName", d.name() + " (" + d.MemberID + ")");
            row.put("PackageID", "");
            row.put("MemberTypeID", d.MemberType);
            row.put("MsrNo", d.MsrNo);
            data.add(row);
        }
        return PortalServer.ok("Downline members", data);
    }

    private static JsonObject transferByMobile(Request r) {
        Member from = r.member();
        Member to = null;
        for (Member m : r.state().members) {
            if (m.Mobile.equals(r.str("ToMemberMobile"))) {
                to = m;
            }
        }
        if (to == null) {
            throw new ApiError("No member is registered with mobile number " + r.str("ToMemberMobile") + ".");
        }
        return transfer(r, from, to);
    }

    private static JsonObject transferToDownline(Request r) {
        Member from = r.member();
        Member to = r.state().memberByMsrNo(r.str("ToMsrNo"));
        if (to == null || !from.MsrNo.equals(to.ParentMsrNo)) {
            throw new ApiError("Member '" + r.str("ToMsrNo") + "' is not in your downline.");
        }
        return transfer(r, from, to);
    }

    private static JsonObject transfer(Request r, Member from, Member to) {
        if (from == to) {
            throw new ApiError("You cannot transfer funds to yourself.");
        }
        BigDecimal amount = r.amount("Amount");
        PortalState.LedgerRow debit = r.state().debit(from, amount, ("Fund transfer to " + to.MemberID + " " + r.str("Remark")).trim());
        r.state().credit(to, amount, ("Fund transfer from " + from.MemberID + " " + r.str("Remark")).trim());
        return PortalServer.ok(PortalState.money(amount) + " transferred to " + to.name() + " (" + to.MemberID
                + "). Transaction ID " + debit.ID + ".", null);
    }
}
