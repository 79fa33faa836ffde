package portal;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). The bus area: the cities, the routes between them and the buses on each route with their
 * seats. Sources are the cities a route starts from, destinations the ends of the routes from the
 * given source, and a search lists the buses of the route on a journey date from today on; a route
 * that no bus runs on answers with a message.
 */
public class BusActions {

    /** A city; the field names are the data file's keys and the app's. */
    public static class City {
        public String id;
        public String name;
    }

    /** A bus on a route. */
    public static class Bus {
        public String Travels;
        public String BusType;
        public String ArrivalTime;
        public int Seats;
    }

    public static class Route {
        public String SourceId;
        public String DestinationId;
        public List<Bus> Buses;
    }

    private static List<City> cities;
    private static List<Route> routes;

    public static void register(PortalServer server) {
        server.register("GetSources_Bus", BusActions::sources);
        server.register("GetDestinations_Bus", BusActions::destinations);
        server.register("SearchBuses", BusActions::search);
        server.onReset(() -> {
            cities = server.state().seed("busCities", new TypeToken<List<City>>() {}.getType());
            routes = server.state().seed("busRoutes", new TypeToken<List<Route>>() {}.getType());
        });
    }

    /** The routes and their buses since the last reset, in the data file's order. */
    public static List<Route> routes() {
        return routes;
    }

    private static City city(String id, String role) {
        for (City c : cities) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new ApiError("Unknown " + role + " city '" + id + "'.");
    }

    /** The cities, in the data file's order, that a route runs from (or, with a source, to). */
    private static List<City> ends(String sourceId) {
        List<City> list = new ArrayList<>();
        for (City c : cities) {
            for (Route route : routes) {
                if (sourceId == null ? route.SourceId.equals(c.id)
                        : route.SourceId.equals(sourceId) && route.DestinationId.equals(c.id)) {
                    list.add(c);
                    break;
                }
            }
        }
        return list;
    }

    private static JsonObject sources(Request r) {
        r.member();
        return PortalServer.ok("Source cities", ends(null));
    }

    private static JsonObject destinations(Request r) {
        r.member();
        City source = city(r.str("SourceId"), "source");
        List<City> list = ends(source.id);
        if (list.isEmpty()) {
            throw new ApiError("No bus route starts from " + source.name + ".");
        }
        return PortalServer.ok("Destination cities", list);
    }

    private static JsonObject search(Request r) {
        r.member();
        City source = city(r.str("SourceId"), "source");
        City destination = city(r.str("DestinationId"), "destination");
        String doj = r.str("DOJ");
        if (doj.isEmpty()) {
            throw new ApiError("Please select the journey date.");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            if (format.parse(doj).before(format.parse(PortalState.now("yyyy-MM-dd")))) {
                throw new ApiError("The journey date " + doj + " has passed.");
            }
        } catch (ParseException e) {
            throw new ApiError("Invalid journey date '" + doj + "'.");
        }
        List<Map<String, String>> buses = new ArrayList<>();
        for (Route route : routes) {
            if (route.SourceId.equals(source.id) && route.DestinationId.equals(destination.id)) {
                for (Bus bus : route.Buses) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("arrivalTime", bus.ArrivalTime);
                    row.put("travels", bus.Travels);
                    row.put("busType", bus.BusType);
                    row.put("availableSeats", String.valueOf(bus.Seats));
                    buses.add(row);
                }
            }
        }
        if (buses.isEmpty()) {
            throw new ApiError("No bus runs from " + source.name + " to " + destination.name + " on " + doj + ".");
        }
        return PortalServer.ok(buses.size() + " buses found", buses);
    }
}
