package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.ToIntFunction;

/**
 * A small in-memory replacement of the portal's backend, for the tests and the start; it is built
 * with the tests, not into the app. An HTTP server on loopback (a free port) that takes the form
 * field RequestJson on any POST path, dispatches on its ActionName and answers 200 with JSON
 * {"StatusCode","Message","Data"} computed from the state in {@link PortalState}, seeded from
 * portal-data.json.
 *
 * One server per class loader, started by the first {@link #get()}, which also points the app's
 * RetrofitBuilder at it (system property evrarex.api.url). Each area of the portal is one class
 * whose static register(PortalServer) adds its actions and, if it keeps state of its own, a reset
 * hook; {@link #start()} calls each area's register once.
 */
public class PortalServer {

    /** One action: answers a request with the reply object, or throws {@link ApiError}. */
    public interface Action {
        JsonObject handle(Request request);
    }

    private static PortalServer instance;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One text the SMS gateway sent, with the OTP it carries. */
    private static class Sms {
        final String mobile;
        final String text;
        final String otp;

        Sms(String mobile, String text, String otp) {
            this.mobile = mobile;
            this.text = text;
            this.otp = otp;
        }
    }

    private final Map<String, Action> actions = new HashMap<>();
    private final List<Runnable> resetHooks = new ArrayList<>();
    private final List<Sms> sms = new ArrayList<>();
    private final Map<String, Integer> faults = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer http;
    private PortalState state = new PortalState();

    /** Unread notifications of a member, as the dashboard reports them; the notifications area replaces it. */
    public ToIntFunction<Member> unreadCount = member -> 0;

    /** The running server of this class loader, started on first use; sets evrarex.api.url to its base URL. */
    public static synchronized PortalServer get() {
        if (instance == null) {
            instance = start();
        }
        System.setProperty("evrarex.api.url", instance.baseUrl());
        return instance;
    }

    private static PortalServer start() {
        PortalServer server;
        try {
            server = new PortalServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // One line per area.
        SessionActions.register(server);
        NotificationActions.register(server);
        ShoppingActions.register(server);
        AepsActions.register(server);
        BusActions.register(server);
        RechargeActions.register(server);
        ReportActions.register(server);
        FundsActions.register(server);
        AccountActions.register(server);
        DmtActions.register(server);
        server.http.start();
        log("portal backend on " + server.baseUrl());
        return server;
    }

    private PortalServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized PortalState state() {
        return state;
    }

    public synchronized void register(String actionName, Action action) {
        if (actions.put(actionName, action) != null) {
            throw new IllegalStateException(actionName + " is registered twice");
        }
    }

    /** Answers every request under a path of its own (a GET of an image, say) with the given handler. */
    public synchronized void serve(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    /** Runs the hook now and after every reset, once the core state is reloaded. */
    public synchronized void onReset(Runnable hook) {
        resetHooks.add(hook);
        hook.run();
    }

    /** Back to the seed: reloads the state from portal-data.json, forgets sent SMS and runs the areas' reset hooks. */
    public synchronized void reset() {
        state = new PortalState();
        sms.clear();
        faults.clear();
        for (Runnable hook : resetHooks) {
            hook.run();
        }
    }

    /**
     * Until the next reset, each request of this action fails as a broken server or network would: it is
     * answered with this HTTP status and no body or, with status 0, the connection is closed unanswered.
     * A null status lets the action answer again.
     */
    public synchronized void fail(String actionName, Integer httpStatus) {
        if (httpStatus == null) {
            faults.remove(actionName);
        } else {
            faults.put(actionName, httpStatus);
        }
    }

    private synchronized Integer fault(String actionName) {
        return faults.get(actionName);
    }

    /** Makes a 6-digit OTP and sends it by SMS; returns it for the caller to keep. */
    public synchronized String sendOtp(String mobile, String purpose) {
        String otp = String.format("%06d", random.nextInt(1000000));
        send(new Sms(mobile, otp + " is your OTP for " + purpose + ". Do not share it.", otp));
        return otp;
    }

    private void send(Sms text) {
        sms.add(text);
        log("SMS to " + text.mobile + ": " + text.text);
    }

    /** The OTP of the last text sent to a mobile number since the last reset, or null. */
    public synchronized String lastOtp(String mobile) {
        Sms last = last(mobile);
        return last == null ? null : last.otp;
    }

    private Sms last(String mobile) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            if (sms.get(i).mobile.equals(mobile)) {
                return sms.get(i);
            }
        }
        return null;
    }

    public static JsonObject reply(String status, String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("StatusCode", status);
        reply.addProperty("Message", message);
        if (data != null) {
            reply.add("Data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return reply;
    }

    public static JsonObject ok(String message, Object data) {
        return reply("0", message, data);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String actionName = "";
        JsonObject reply;
        try {
            String requestJson = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "RequestJson");
            if (requestJson == null) {
                throw new ApiError("No RequestJson form field.");
            }
            JsonObject json;
            try {
                json = new JsonParser().parse(requestJson).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw new ApiError("RequestJson is not a JSON object.");
            }
            Request request = new Request(path, json, this);
            actionName = request.str("ActionName");
            Integer fault = fault(actionName);
            if (fault != null) {
                log(actionName + " " + path + " -> fails: " + (fault == 0 ? "connection closed" : "HTTP " + fault));
                if (fault != 0) {
                    exchange.sendResponseHeaders(fault, -1);
                }
                exchange.close();
                return;
            }
            reply = dispatch(actionName, request);
        } catch (ApiError e) {
            reply = reply(e.status, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = reply(ApiError.FAILED, "Server error: " + e, null);
        }
        log(actionName + " " + path + " -> " + reply.get("StatusCode").getAsString() + " " + reply.get("Message").getAsString());
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject dispatch(String actionName, Request request) {
        Action action = actions.get(actionName);
        if (action == null) {
            throw new ApiError("Unknown ActionName '" + actionName + "'.");
        }
        return action.handle(request);
    }

    private static String formField(String body, String name) throws UnsupportedEncodingException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    static void log(String line) {
        System.out.println("[portal] " + line);
    }
}
