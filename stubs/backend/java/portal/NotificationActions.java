package portal;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). The notifications area: each member's notifications with their read state, listed
 * newest first a page at a time (a page past the end is empty, which ends the app's paging), marked
 * read one by one, and counted as the dashboard's TotalUnread. It also serves the pictures that
 * push messages link to, on GET /Notifications/<name>.png.
 */
public class NotificationActions {

    /** Notifications on one page of GetNotification. */
    public static final int PAGE_SIZE = 10;

    /** One notification; the field names are the data file's keys and the app's. */
    public static class Notification {
        public String NotificationID;
        /** The member it was sent to. */
        public String MsrNo;
        public String Title;
        /** HTML. */
        public String Description;
        /** MM/dd/yyyy hh:mm:ss a. */
        public String AddDate;
        /** "True" or "False". */
        public String IsRead;
        public String Attachment1 = "";
        public String Attachment2 = "";
    }

    private static List<Notification> notifications;

    public static void register(PortalServer server) {
        server.register("GetNotification", NotificationActions::list);
        server.register("UpdateNotification", NotificationActions::markRead);
        server.unreadCount = NotificationActions::unread;
        server.serve("/Notifications/", NotificationActions::picture);
        server.onReset(() -> notifications = server.state().seed("notifications",
                new TypeToken<List<Notification>>() {}.getType()));
    }

    /** The member's notifications, newest (highest NotificationID) first. */
    public static List<Notification> of(Member m) {
        List<Notification> list = new ArrayList<>();
        for (Notification n : notifications) {
            if (n.MsrNo.equals(m.MsrNo)) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparingInt((Notification n) -> Integer.parseInt(n.NotificationID)).reversed());
        return list;
    }

    private static int unread(Member m) {
        int count = 0;
        for (Notification n : of(m)) {
            if (n.IsRead.equalsIgnoreCase("False")) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject list(Request r) {
        List<Notification> list = of(r.member());
        int page = r.page();
        int from = Math.min((page - 1) * PAGE_SIZE, list.size());
        List<Notification> rows = list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
        return PortalServer.ok(rows.isEmpty() ? "No more notifications." : "Notifications", rows);
    }

    private static JsonObject markRead(Request r) {
        for (Notification n : of(r.member())) {
            if (n.NotificationID.equals(r.str("NotificationID"))) {
                n.IsRead = "True";
                return PortalServer.ok("Notification marked as read.", null);
            }
        }
        throw new ApiError("No notification '" + r.str("NotificationID") + "' for this member.");
    }

    /**
     * A small solid PNG drawn here for any name. It is sent as application/octet-stream: the JVM that
     * hosts the app turns an image/png reply into an AWT image producer in URL.getContent(), where
     * Android, like the app, expects the stream.
     */
    private static void picture(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET")) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1E88E5));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
        PortalServer.log("GET " + exchange.getRequestURI().getPath() + " -> 200 image");
    }
}
