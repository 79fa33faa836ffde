package portal;

import com.google.gson.JsonObject;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). The account area: change the login password and change the TPIN. Each checks the old
 * value and stores the new one, so the next login or TPIN unlock needs it.
 */
public class AccountActions {

    public static void register(PortalServer server) {
        server.register("ChangePassword", AccountActions::changePassword);
        server.register("ChangeTPIN", AccountActions::changeTpin);
    }

    private static JsonObject changePassword(Request r) {
        Member m = r.member();
        if (!m.Password.equals(r.str("OldPassword"))) {
            throw new ApiError("Old password is wrong.");
        }
        if (r.str("NewPassword").trim().isEmpty()) {
            throw new ApiError("Enter a new password.");
        }
        m.Password = r.str("NewPassword");
        return PortalServer.ok("Your password has been changed.", null);
    }

    private static JsonObject changeTpin(Request r) {
        Member m = r.member();
        if (!m.TPIN.equals(r.str("OldTPIN"))) {
            throw new ApiError("Old TPIN is wrong.");
        }
        if (!r.str("NewTPIN").matches("[0-9]{4}")) {
            throw new ApiError("TPIN must be 4 digits.");
        }
        m.TPIN = r.str("NewTPIN");
        return PortalServer.ok("Your TPIN has been changed.", null);
    }
}
