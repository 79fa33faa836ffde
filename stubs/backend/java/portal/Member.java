package portal;

import java.math.BigDecimal;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). One member as seeded from portal-data.json ("members"); the field names are the data
 * file's keys.
 */
public class Member {

    public String LoginID;
    public String Password;
    public String TPIN;
    public String MsrNo;
    public String MemberID;
    /** MsrNo of the upline member (a distributor's retailers name it); the company's MsrNo at the top. */
    public String ParentMsrNo;
    public String MemberType;
    public String FirstName;
    public String LastName;
    public String EmailID;
    public String Mobile;
    public String MemberImage;
    public String P_Address;
    public String P_CityName;
    public String P_StateName;
    public String P_CountryName;
    public String P_ZIP;
    /** MM/dd/yyyy. */
    public String ExpiryDate;
    public BigDecimal Balance;
    public BigDecimal LockedBalance;
    public BigDecimal CreditBalance;
    /** The device bound to this member's login; an empty RandomKey means no device is bound. */
    public String DeviceToken;
    public String RandomKey;

    /** Not seeded: set by the session actions. */
    public transient String LastLoginDate = "";
    public transient String pendingLoginOtp = "";

    public String name() {
        return FirstName + " " + LastName;
    }

    /** What the member can spend: the wallet less its locked amount. */
    public BigDecimal available() {
        return Balance.subtract(LockedBalance);
    }
}
