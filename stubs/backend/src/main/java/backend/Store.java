// Backend stand-in: the in-memory data of the stand-in server, loaded from the seed JSON; mutations change it.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Tables of rows (maps) by name, plus single objects (organisation, feature config, client). Every row has an
 * "id" and a "__typename" naming its GraphQL type. A field named x with a row id in "xId" (or ids in "xIds")
 * refers to another row; the GraphQL layer follows those. Callers hold the store's lock (synchronized on it).
 */
final class Store {
    private static final Pattern DAY = Pattern.compile("\\{\\{today([+-]\\d+)?}}");
    private static final Pattern ISO_DAY = Pattern.compile("^(\\d{4}-\\d{2}-\\d{2})(?=T|$)");
    /** {{now-N}}: N minutes before the data is made, and not before today (UTC): a time something happened at today. */
    private static final Pattern EARLIER = Pattern.compile("\\{\\{now-(\\d+)}}");

    /** Table name for each GraphQL type whose rows are stored. */
    static final Map<String, String> TABLES = new LinkedHashMap<>();

    static {
        String[][] pairs = {
            {"Location", "locations"}, {"DesksLocation", "locations"}, {"Floor", "floors"}, {"MapFloor", "floors"},
            {"AreaMap", "areaMaps"}, {"Desk", "desks"}, {"Room", "rooms"}, {"Amenity", "amenities"},
            {"Neighborhood", "neighborhoods"}, {"DeliveryArea", "deliveryAreas"}, {"MapFeature", "mapFeatures"},
            {"Employee", "employees"}, {"Recipient", "employees"}, {"User", "users"},
            {"WorkplaceGroup", "workplaceGroups"}, {"Invite", "invites"}, {"Entry", "entries"},
            {"Delivery", "deliveries"}, {"Carrier", "carriers"}, {"Announcement", "announcements"},
            {"AnnouncementTemplate", "announcementTemplates"}, {"Reservation", "reservations"},
            {"CalendarEvent", "calendarEvents"}, {"Flow", "flows"}, {"TicketCategory", "ticketCategories"},
            {"Ticket", "tickets"}, {"UserDocumentTemplate", "userDocumentTemplates"}, {"UserDocument", "userDocuments"},
            {"NotificationPreference", "notificationPreferences"}, {"Property", "properties"},
            {"WorkplaceVisitRequest", "workplaceVisitRequests"}, {"DirectUpload", "uploads"},
            {"Takeover", "takeovers"}, {"GeofenceEvent", "geofenceEvents"},
        };
        for (String[] p : pairs) {
            TABLES.put(p[0], p[1]);
        }
    }

    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    final Map<String, Object> singles = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    /** The day (UTC) that the data's {{today}} stands for; {@link #roll()} keeps it today. */
    private LocalDate day;

    @SuppressWarnings("unchecked")
    static Store load(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = DAY.matcher(text);
        StringBuilder sb = new StringBuilder();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        while (m.find()) {
            long shift = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
            m.appendReplacement(sb, today.plusDays(shift).toString());
        }
        m.appendTail(sb);
        Instant made = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        Instant midnight = today.atStartOfDay(ZoneOffset.UTC).toInstant();
        m = EARLIER.matcher(sb.toString());
        sb = new StringBuilder();
        while (m.find()) {
            Instant earlier = made.minus(Long.parseLong(m.group(1)), ChronoUnit.MINUTES);
            m.appendReplacement(sb, (earlier.isBefore(midnight) ? midnight : earlier).toString());
        }
        m.appendTail(sb);
        Store store = new Store();
        store.day = today;
        Map<String, Object> seed = Json.parseObject(sb.toString());
        Map<String, String> typeOfTable = new HashMap<>();
        TABLES.forEach((type, table) -> typeOfTable.putIfAbsent(table, type));
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof List<?> rows) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object r : rows) {
                    Map<String, Object> row = (Map<String, Object>) r;
                    row.putIfAbsent("__typename", typeOfTable.get(e.getKey()));
                    list.add(row);
                }
                store.tables.put(e.getKey(), list);
            } else {
                store.singles.put(e.getKey(), e.getValue());
            }
        }
        return store;
    }

    /**
     * Keeps the data's days current across midnight (UTC): once the clock has passed the day the data stands for,
     * every ISO date in it moves on by the days passed, so that what the seed made today (a desk reserved for today,
     * a registration) is still today when the app asks by its own clock, as in a run that starts before midnight.
     * A time something happened at (a field named ...At) that the move would put past the clock stays as it was.
     */
    @SuppressWarnings("unchecked")
    void roll() {
        LocalDate now = LocalDate.now(ZoneOffset.UTC);
        long days = ChronoUnit.DAYS.between(day, now);
        if (days > 0) {
            day = now;
            tables.values().forEach(rows -> rows.replaceAll(row -> (Map<String, Object>) shifted(row, days)));
            singles.replaceAll((name, value) -> shifted(value, days));
        }
    }

    /** The value with each ISO date in it moved on by days: a copy where a date moved, else the value itself. */
    private static Object shifted(Object value, long days) {
        if (value instanceof String s) {
            Matcher m = ISO_DAY.matcher(s);
            return m.find() ? LocalDate.parse(m.group(1)).plusDays(days) + s.substring(10) : s;
        }
        if (value instanceof Map<?, ?> map) {
            Map<Object, Object> copy = new LinkedHashMap<>();
            map.forEach((k, v) -> {
                Object moved = shifted(v, days);
                copy.put(k, String.valueOf(k).endsWith("At") && ahead(moved) ? v : moved);
            });
            return copy.equals(map) ? map : copy;
        }
        if (value instanceof List<?> list) {
            List<Object> copy = new ArrayList<>();
            list.forEach(v -> copy.add(shifted(v, days)));
            return copy.equals(list) ? list : copy;
        }
        return value;
    }

    /** Whether the value is a time (an ISO date and time) that the clock has not reached. */
    private static boolean ahead(Object value) {
        try {
            return value instanceof String t && t.length() > 10 && OffsetDateTime.parse(t).toInstant().isAfter(Instant.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Map<String, Object> byId(String table, Object id) {
        if (table == null || id == null) {
            return null;
        }
        String key = String.valueOf(id);
        for (Map<String, Object> row : table(table)) {
            if (key.equals(String.valueOf(row.get("id")))) {
                return row;
            }
        }
        return null;
    }

    /** The row whose field equals value, or null. */
    Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && String.valueOf(value).equalsIgnoreCase(String.valueOf(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    List<Map<String, Object>> where(String table, String field, Object value) {
        return table(table).stream().filter(r -> Objects.equals(str(r.get(field)), str(value)))
                .collect(Collectors.toList());
    }

    Map<String, Object> insert(String table, String typename, Map<String, Object> row) {
        row.putIfAbsent("id", newId());
        row.put("__typename", typename);
        table(table).add(row);
        return row;
    }

    boolean delete(String table, Object id) {
        return table(table).removeIf(r -> String.valueOf(r.get("id")).equals(String.valueOf(id)));
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> single(String name) {
        return (Map<String, Object>) singles.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    static String str(Object o) {
        if (o instanceof Double d && d == Math.rint(d)) {
            return String.valueOf(d.longValue());
        }
        return o == null ? null : String.valueOf(o);
    }
}
