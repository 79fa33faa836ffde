/*
 * Each action name is bound in register to a handler that takes a Request and answers with
 * PortalServer.ok or throws ApiError; the handlers share only the Member records held in
 * PortalState, whose pendingLoginOtp, DeviceToken, RandomKey and LastLoginDate fields they change.
 * ValidateMemberLogin has to come before ValidateOTPMemberLogin, since only it sets
 * pendingLoginOtp, and the OTP login clears that field, so each OTP works once. The TPIN login
 * checks the login ID and password itself instead of calling member(), so that a stale saved
 * session gets the "-1" code rather than a plain error. All three successful logins end in
 * loggedIn, which stamps the login time and returns the profile map.
 */
package portal;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). The session area: company details, log in (with a first-device OTP), TPIN unlock, log
 * out, social links, the dashboard and the wallet balance.
 *
 * Device rule: a member's login is bound to one device (DeviceToken + RandomKey). A password login
 * from the bound device (same DeviceToken, a RandomKey on record) logs straight in; any other login
 * gets a 6-digit OTP by SMS, and the OTP login binds the device. Logging out unbinds it. A stored
 * session unlocked by TPIN is refused with "-1" when its password is no longer the member's or no
 * device is bound any more.
 */
public class SessionActions {

    public static void register(PortalServer server) {
        server.register("GetCompanyDetail", SessionActions::companyDetail);
        server.register("ValidateMemberLogin", SessionActions::login);
        server.register("ValidateOTPMemberLogin", SessionActions::otpLogin);
        server.register("ValidateTPINMemberLogin", SessionActions::tpinLogin);
        server.register("RemoveDeviceToken", SessionActions::removeDevice);
        server.register("GetSocialLinks", SessionActions::socialLinks);
        server.register("GetImportantData", SessionActions::dashboard);
        server.register("GetBalance", SessionActions::balance);
    }

    /** The company of ResellerMsrNo; before login the app sends it empty, which means this portal's company. */
    private static Map<String, String> company(Request r) {
        Map<String, String> company = r.state().company;
        String reseller = r.str("ResellerMsrNo");
        if (!reseller.isEmpty() && !reseller.equals(company.get("MsrNo"))) {
            throw new ApiError("No company with ResellerMsrNo '" + reseller + "'.");
        }
        return company;
    }

    private static JsonObject companyDetail(Request r) {
        return PortalServer.ok("Company details", Collections.singletonList(company(r)));
    }

    private static JsonObject login(Request r) {
        Member m = r.member();
        if (m.RandomKey.isEmpty() || !m.DeviceToken.equals(r.str("DeviceToken"))) {
            m.pendingLoginOtp = r.server.sendOtp(m.Mobile, "login");
            return PortalServer.ok("OTP sent to your registered mobile number.", null);
        }
        m.RandomKey = r.str("RandomKey");
        return loggedIn(r, m);
    }

    private static JsonObject otpLogin(Request r) {
        Member m = r.member();
        if (m.pendingLoginOtp.isEmpty()) {
            throw new ApiError("No OTP was sent for this login. Please log in again.");
        }
        if (!m.pendingLoginOtp.equals(r.str("LoginOTP"))) {
            throw new ApiError("Wrong OTP.");
        }
        m.pendingLoginOtp = "";
        m.DeviceToken = r.str("DeviceToken");
        m.RandomKey = r.str("RandomKey");
        return loggedIn(r, m);
    }

    private static JsonObject tpinLogin(Request r) {
        Member m = r.state().member(r.str("LoginID"));
        if (m == null || !m.Password.equals(r.str("LoginPassword")) || m.RandomKey.isEmpty()) {
            throw new ApiError("-1", "Your saved login is no longer valid. Please log in again with your user ID and password.");
        }
        if (!m.TPIN.equals(r.str("LoginTPIN"))) {
            throw new ApiError("Wrong TPIN.");
        }
        return loggedIn(r, m);
    }

    private static JsonObject loggedIn(Request r, Member m) {
        m.LastLoginDate = PortalState.now(PortalState.DATE_TIME);
        return PortalServer.ok("Login successful", Collections.singletonList(profile(r, m)));
    }

    /** Data[0] of the login replies: the keys of GetLoginDetailResponseBean.DataBean. */
    private static Map<String, String> profile(Request r, Member m) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("MsrNo", m.MsrNo);
        p.put("MemberID", m.MemberID);
        p.put("FirstName", m.FirstName);
        p.put("LastName", m.LastName);
        p.put("EmailID", m.EmailID);
        p.put("Mobile", m.Mobile);
        p.put("MemberImage", m.MemberImage);
        p.put("P_Address", m.P_Address);
        p.put("P_CityName", m.P_CityName);
        p.put("P_StateName", m.P_StateName);
        p.put("P_CountryName", m.P_CountryName);
        p.put("P_ZIP", m.P_ZIP);
        p.put("LastLoginDate", m.LastLoginDate);
        p.put("RemainingDays", String.valueOf(remainingDays(m.ExpiryDate)));
        p.put("ExpiryDate", m.ExpiryDate);
        p.put("ParentResellerMsrNo", r.state().company.get("MsrNo"));
        return p;
    }

    private static long remainingDays(String expiryDate) {
        try {
            Date expiry = new SimpleDateFormat(PortalState.DATE, Locale.US).parse(expiryDate);
            return Math.max(0, TimeUnit.MILLISECONDS.toDays(expiry.getTime() - new Date().getTime()));
        } catch (ParseException e) {
            return 0;
        }
    }

    private static JsonObject removeDevice(Request r) {
        Member m = r.member();
        if (m.RandomKey.isEmpty() || !m.RandomKey.equals(r.str("RandomKey"))) {
            throw new ApiError("This device is not logged in.");
        }
        m.DeviceToken = "";
        m.RandomKey = "";
        return PortalServer.ok("Logged out.", null);
    }

    private static JsonObject socialLinks(Request r) {
        Map<String, String> links = new LinkedHashMap<>();
        links.put("ID", "1");
        links.put("MsrNo", company(r).get("MsrNo"));
        links.putAll(r.state().socialLinks);
        return PortalServer.ok("Social links", Collections.singletonList(links));
    }

    private static JsonObject dashboard(Request r) {
        Member m = r.member();
        PortalState s = r.state();
        Map<String, Object> data = new LinkedHashMap<>();

        Map<String, String> balance = new LinkedHashMap<>();
        balance.put("ID", m.MsrNo);
        balance.put("Balance", PortalState.money(m.Balance));
        data.put("BalanceArray", Collections.singletonList(balance));

        List<Map<String, String>> services = new ArrayList<>();
        for (PortalState.Service service : s.services) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("ID", service.ServiceTypeID);
            row.put("ServiceTypeID", service.ServiceTypeID);
            row.put("ServiceTypeName", service.ServiceTypeName);
            row.put("ServiceTypeImage", "");
            row.put("SectionType", service.SectionType);
            services.add(row);
        }
        data.put("ServiceTypeArray", services);

        List<Map<String, String>> operators = new ArrayList<>();
        for (PortalState.Operator operator : s.operators) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("ID", operator.OperatorID);
            row.put("OperatorID", operator.OperatorID);
            row.put("OperatorName", operator.OperatorName);
            row.put("OperatorImage", "");
            row.put("OperatorCode", operator.OperatorCode);
            row.put("ServiceTypeID", operator.ServiceTypeID);
            row.put("ServiceTypeName", s.service(operator.ServiceTypeID).ServiceTypeName);
            operators.add(row);
        }
        data.put("OperatorArray", operators);

        List<Map<String, String>> circles = new ArrayList<>();
        for (PortalState.Circle circle : s.circles) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("ID", circle.CircleID);
            row.put("CircleID", circle.CircleID);
            row.put("CircleName", circle.CircleName);
            row.put("CircleCode", circle.CircleCode);
            circles.add(row);
        }
        data.put("CircleArray", circles);

        data.put("BannerArray", s.banners);
        data.put("NoticBoardArray", s.notices);
        Map<String, String> unread = new LinkedHashMap<>();
        unread.put("TotalUnread", String.valueOf(r.server.unreadCount.applyAsInt(m)));
        data.put("NotificationArray", Collections.singletonList(unread));
        data.put("NewsArray", s.news);
        return PortalServer.ok("Dashboard", Collections.singletonList(data));
    }

    private static JsonObject balance(Request r) {
        Map<String, String> balance = new LinkedHashMap<>();
        balance.put("Balance", PortalState.money(r.member().Balance));
        return PortalServer.ok("Balance", Collections.singletonList(balance));
    }
}
