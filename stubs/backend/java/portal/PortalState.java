package portal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). The portal's state: what portal-data.json seeds (company, social links, members and
 * the masters the dashboard lists) plus the wallet ledger that every area that moves money writes.
 * An area keeps its own state in its own class and loads it from {@link #seed} in its reset hook.
 */
public class PortalState {

    /** The date-time form the app's date helper reads (parseDateToddMMyyyy). */
    public static final String DATE_TIME = "MM/dd/yyyy hh:mm:ss a";
    public static final String DATE = "MM/dd/yyyy";

    public static class Service {
        public String ServiceTypeID;
        public String ServiceTypeName;
        public String SectionType;
    }

    public static class Operator {
        public String OperatorID;
        public String OperatorName;
        public String OperatorCode;
        public String ServiceTypeID;
    }

    public static class Circle {
        public String CircleID;
        public String CircleName;
        public String CircleCode;
    }

    /** One wallet ledger row: Factor "Dr" for a debit, "Cr" for a credit; Balance is the member's balance after it. */
    public static class LedgerRow {
        public String ID;
        public String MsrNo;
        public String AddDate;
        public String Narration;
        public BigDecimal Amount;
        public String Factor;
        public BigDecimal Balance;
    }

    private final JsonObject seed;
    private final Gson gson = new Gson();

    public final Map<String, String> company;
    public final Map<String, String> socialLinks;
    public final List<Member> members;
    public final List<Service> services;
    public final List<Operator> operators;
    public final List<Circle> circles;
    public final List<Map<String, String>> banners;
    public final List<Map<String, String>> notices;
    public final List<Map<String, String>> news;
    public final List<LedgerRow> ledger = new ArrayList<>();
    private int lastId = 1000;

    PortalState() {
        try (InputStream in = PortalState.class.getClassLoader().getResourceAsStream("portal-data.json")) {
            if (in == null) {
                throw new IllegalStateException("portal-data.json is not on the class path");
            }
            seed = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Type strings = new TypeToken<LinkedHashMap<String, String>>() {}.getType();
        Type stringMaps = new TypeToken<List<LinkedHashMap<String, String>>>() {}.getType();
        company = seed("company", strings);
        socialLinks = seed("socialLinks", strings);
        members = seed("members", new TypeToken<List<Member>>() {}.getType());
        services = seed("services", new TypeToken<List<Service>>() {}.getType());
        operators = seed("operators", new TypeToken<List<Operator>>() {}.getType());
        circles = seed("circles", new TypeToken<List<Circle>>() {}.getType());
        banners = seed("banners", stringMaps);
        notices = seed("notices", stringMaps);
        news = seed("news", stringMaps);
    }

    /** A fresh copy of the data file's top-level key, read as the given type; null when the key is absent. */
    public <T> T seed(String key, Type type) {
        JsonElement element = seed.get(key);
        return element == null ? null : gson.fromJson(element, type);
    }

    public Member member(String loginId) {
        for (Member m : members) {
            if (m.LoginID.equalsIgnoreCase(loginId)) {
                return m;
            }
        }
        return null;
    }

    public Member memberByMsrNo(String msrNo) {
        for (Member m : members) {
            if (m.MsrNo.equals(msrNo)) {
                return m;
            }
        }
        return null;
    }

    public List<Member> downline(Member parent) {
        List<Member> list = new ArrayList<>();
        for (Member m : members) {
            if (parent.MsrNo.equals(m.ParentMsrNo)) {
                list.add(m);
            }
        }
        return list;
    }

    public Operator operator(String operatorId) {
        for (Operator o : operators) {
            if (o.OperatorID.equals(operatorId)) {
                return o;
            }
        }
        return null;
    }

    public Service service(String serviceTypeId) {
        for (Service s : services) {
            if (s.ServiceTypeID.equals(serviceTypeId)) {
                return s;
            }
        }
        return null;
    }

    /** A new number for a ledger row, transaction or request, unique until the next reset. */
    public String nextId() {
        return String.valueOf(++lastId);
    }

    /** Takes amount from the member's wallet, or refuses with an error when it exceeds what the member can spend. */
    public LedgerRow debit(Member member, BigDecimal amount, String narration) {
        if (amount.compareTo(member.available()) > 0) {
            throw new ApiError("Insufficient balance: " + money(member.available()) + " available, "
                    + money(amount) + " needed.");
        }
        member.Balance = member.Balance.subtract(amount);
        return record(member, amount, "Dr", narration);
    }

    public LedgerRow credit(Member member, BigDecimal amount, String narration) {
        member.Balance = member.Balance.add(amount);
        return record(member, amount, "Cr", narration);
    }

    private LedgerRow record(Member member, BigDecimal amount, String factor, String narration) {
        LedgerRow row = new LedgerRow();
        row.ID = nextId();
        row.MsrNo = member.MsrNo;
        row.AddDate = now(DATE_TIME);
        row.Narration = narration;
        row.Amount = amount;
        row.Factor = factor;
        row.Balance = member.Balance;
        ledger.add(row);
        return row;
    }

    /** An amount as the app shows it: a plain number with two decimals. */
    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** Whether the day of an AddDate (MM/dd/yyyy ...) lies from one day to the other, both included. */
    public static boolean within(String addDate, Date from, Date to) {
        try {
            Date day = new SimpleDateFormat(DATE, Locale.US).parse(addDate);
            return !day.before(from) && !day.after(to);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Today's success, pending and failed totals of a member's transactions, as the summary replies give them. */
    public static final class TodaySummary {
        private final Member member;
        private final String today = now(DATE);
        private BigDecimal success = BigDecimal.ZERO;
        private BigDecimal pending = BigDecimal.ZERO;
        private BigDecimal failed = BigDecimal.ZERO;

        public TodaySummary(Member member) {
            this.member = member;
        }

        /** Counts a transaction if it is the member's and of today. */
        public void add(String msrNo, String addDate, String status, BigDecimal amount) {
            if (!msrNo.equals(member.MsrNo) || !addDate.startsWith(today)) {
                return;
            }
            if (status.equalsIgnoreCase("Success")) {
                success = success.add(amount);
            } else if (status.equalsIgnoreCase("Pending")) {
                pending = pending.add(amount);
            } else {
                failed = failed.add(amount);
            }
        }

        public JsonObject reply(String message) {
            Map<String, String> summary = new LinkedHashMap<>();
            summary.put("ID", member.MsrNo);
            summary.put("SuccessAmount", money(success));
            summary.put("PendingAmount", money(pending));
            summary.put("FailedAmount", money(failed));
            summary.put("RefundAmount", money(BigDecimal.ZERO));
            return PortalServer.ok(message, Collections.singletonList(summary));
        }
    }
}
