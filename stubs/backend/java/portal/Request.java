package portal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

    /** The day a dd-MM-yyyy key names (the history screens' FromDate and ToDate), or an error saying it is not one. */
    public Date day(String key) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(str(key));
        } catch (ParseException e) {
            throw new ApiError("Invalid " + key + " '" + str(key) + "': expected dd-MM-yyyy.");
        }
    }

    /** The page PageID asks for (1, 2, ...), or an error saying it is not one. */
    public int page() {
        int page;
        try {
            page = Integer.parseInt(str("PageID").trim());
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            throw new ApiError("Invalid PageID '" + str("PageID") + "'.");
        }
        return page;
    }

    /** The page of a dated list that PageID asks for, ten rows a page; an empty page ends the list. */
    public JsonObject page(List<Map<String, String>> rows, String what) {
        int page = page();
        int start = (page - 1) * 10;
        List<Map<String, String>> shown = rows.subList(Math.min(start, rows.size()), Math.min(start + 10, rows.size()));
        String message = shown.isEmpty()
                ? (page == 1 ? "No " + what + " from " + str("FromDate") + " to " + str("ToDate") + "." : "No more " + what + ".")
                : what.substring(0, 1).toUpperCase(Locale.ROOT) + what.substring(1) + " " + (start + 1) + "-" + (start + shown.size()) + " of " + rows.size() + ".";
        return PortalServer.ok(message, new ArrayList<>(shown));
    }
}
