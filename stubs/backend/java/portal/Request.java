package portal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). One call: the POST path and the JSON object the form field RequestJson carried.
 */
public class Request {

    public final String path;
    public final JsonObject json;
    public final PortalServer server;

    Request(String path, JsonObject json, PortalServer server) {
        this.path = path;
        this.json = json;
        this.server = server;
    }

    public PortalState state() {
        return server.state();
    }

    /** The value of a key as a string: "" when the key is missing or null; JSON numbers as their text. */
    public String str(String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The member named by LoginID, if LoginPassword is theirs; otherwise an error saying which is wrong. */
    public Member member() {
        Member m = state().member(str("LoginID"));
        if (m == null) {
            throw new ApiError("Login ID '" + str("LoginID") + "' is not registered.");
        }
        if (!m.Password.equals(str("LoginPassword"))) {
            throw new ApiError("Wrong password for login ID '" + m.LoginID + "'.");
        }
        return m;
    }

    /** A positive amount from the given key, or an error saying it is not one. */
    public BigDecimal amount(String key) {
        try {
            BigDecimal amount = new BigDecimal(str(key).trim());
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError("Invalid amount '" + str(key) + "'.");
    }
}
