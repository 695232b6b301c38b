// Backend stand-in: the REST endpoints beyond sign-in (delivery label match and image, front desk calls, live map).
package backend;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Rest {
    private Rest() {
    }

    /**
     * Matches the label's text boxes (PerformMatchBody: type, data [{text, x, y, width, height, sort}]) against
     * the employees, carriers and a tracking-number pattern.
     */
    static Map<String, Object> performMatch(Backend b, String deliveryArea, Map<String, Object> body) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Object o : Backend.list(body.get("data"))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> box = (Map<String, Object>) o;
            String text = String.valueOf(box.get("text"));
            String lower = text.toLowerCase(Locale.ROOT);
            if (!data.containsKey("recipient")) {
                for (Map<String, Object> e : b.store.table("employees")) {
                    if (lower.contains(String.valueOf(e.get("name")).toLowerCase(Locale.ROOT))) {
                        data.put("recipient", match(e.get("id"), e.get("name"), box, true));
                        break;
                    }
                }
            }
            if (!data.containsKey("carrier")) {
                for (Map<String, Object> c : b.store.table("carriers")) {
                    if (lower.contains(String.valueOf(c.get("name")).toLowerCase(Locale.ROOT))) {
                        data.put("carrier", match(c.get("id"), c.get("name"), box, false));
                        break;
                    }
                }
            }
            if (!data.containsKey("tracking-number") && text.replace(" ", "").matches("[A-Z0-9]{10,}")) {
                data.put("tracking-number", match(null, text.replace(" ", ""), box, false));
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", "perform-matches");
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> match(Object id, Object value, Map<String, Object> box, boolean intId) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (id != null) {
            m.put("id", intId ? Long.parseLong(String.valueOf(id)) : String.valueOf(id));
        }
        m.put("value", String.valueOf(value));
        m.put("bounding-box", box);
        return m;
    }

    /** PATCH of a delivery's photo (multipart part "image"); stored as an upload that the delivery then shows. */
    static Backend.Reply deliveryImage(Backend b, String id, byte[] body, String contentType) {
        Map<String, Object> d = b.store.byId("deliveries", id);
        if (d == null) {
            return Backend.Reply.error(404, "no such delivery");
        }
        String key = b.auth.secret(9);
        b.store.insert("uploads", "DirectUpload", new LinkedHashMap<>(Map.of("key", key, "uploaded", true)));
        b.uploads.put(key, new Object[] {body, contentType});
        String uri = b.url() + "/uploads/" + key;
        d.put("imageFull", Map.of("uri", uri));
        d.put("imageThumb", Map.of("uri", uri));
        return new Backend.Reply(200, "application/json", new byte[0]);
    }

    /** Creates a call with reception for the user's location (JSON:API, with the session user included). */
    static Map<String, Object> createVfdSession(Backend b, Map<String, Object> user, Map<String, Object> body) {
        String id = b.store.newId();
        Map<String, Object> employee = b.store.byId("employees", user.get("employeeId"));
        Object location = employee == null ? null : employee.get("defaultLocationId");
        // A session opened for an invite (a visitor at the front desk) is the visitor's call at the invite's location.
        Map<String, Object> invite = b.store.byId("invites", related(body, "invite"));
        Object visitor = invite == null ? null : ((Map<?, ?>) invite.get("visitor")).get("fullName");
        if (invite != null) {
            location = invite.get("locationId");
        }
        String creatorName = String.valueOf(visitor != null ? visitor : user.get("formattedName"));
        String creatorType = visitor != null ? "visitor" : "employee";
        String channel = "vfd-" + id;
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("id", id);
        session.put("channel", channel);
        session.put("creatorName", creatorName);
        session.put("creatorType", creatorType);
        session.put("request", body);
        session.put("locationId", location);
        b.store.insert("vfdSessions", "VfdSession", session);
        String userId = b.store.newId();
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("service", "rtc");
        attributes.put("channel-name", channel);
        attributes.put("creator-name", creatorName);
        attributes.put("creator-type", creatorType);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("type", "vfd-sessions");
        data.put("links", Map.of("self", b.url() + "/api/v3/vfd-sessions/" + id));
        data.put("attributes", attributes);
        data.put("relationships", Map.of(
                "location", Map.of("links", Map.of("self", b.url() + "/api/v3/locations/" + location)),
                "session-user", Map.of("links", Map.of("self", b.url() + "/api/v3/vfd-session-users/" + userId),
                        "data", Map.of("type", "vfd-session-users", "id", userId))));
        Map<String, Object> included = new LinkedHashMap<>();
        included.put("id", userId);
        included.put("type", "vfd-session-users");
        included.put("attributes", Map.of("uid", userId, "rtc-token", b.auth.secret(16),
                "rtc-token-expires-at", Instant.now().plus(1, ChronoUnit.HOURS).toString()));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("data", data);
        r.put("included", List.of(included));
        return r;
    }

    /** The id of a JSON:API relationship of the body's data ({"data": {"relationships": {name: {"data": {"id": ..}}}}}), or null. */
    private static Object related(Map<String, Object> body, String name) {
        Object o = body.get("data");
        for (String key : new String[] {"relationships", name, "data", "id"}) {
            o = o instanceof Map<?, ?> m ? m.get(key) : null;
        }
        return o == null ? null : String.valueOf(o);
    }

    static Backend.Reply joinVfdSession(Backend b, Map<String, Object> user, String id) {
        Map<String, Object> s = b.store.byId("vfdSessions", id);
        if (s == null) {
            return Backend.Reply.error(404, "no such session");
        }
        String uid = b.store.newId();
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("call-recording-enabled", false);
        a.put("call-transcription-enabled", false);
        a.put("channel-name", s.get("channel"));
        a.put("creator-name", String.valueOf(s.get("creatorName")));
        a.put("creator-type", String.valueOf(s.get("creatorType")));
        a.put("max-call-duration-seconds", 1800);
        a.put("service", "rtc");
        a.put("uid", uid);
        a.put("response-timeout-seconds", 60);
        a.put("rtc-token", b.auth.secret(16));
        a.put("rtc-token-expires-at", Instant.now().plus(1, ChronoUnit.HOURS).toString());
        s.put("joinedBy", user.get("id"));
        return Backend.Reply.json(200, Map.of("data", Map.of("id", uid, "type", "vfd-session-employee-users", "attributes", a)));
    }

    /** The live map of a location's floors: desks and rooms with their availability now. */
    static Map<String, Object> liveMap(Backend b, Map<String, String> query) {
        String location = query.get("location");
        String floorFilter = query.get("floor");
        List<Object> floors = new ArrayList<>();
        List<Object> resources = new ArrayList<>();
        for (Map<String, Object> f : b.store.table("floors")) {
            if (location != null && !location.equals(Store.str(f.get("locationId")))
                    || floorFilter != null && !floorFilter.equals(Store.str(f.get("id")))) {
                continue;
            }
            floors.add(Map.of("id", Store.str(f.get("id")), "name", String.valueOf(f.get("name")),
                    "ordinality", ((Number) f.getOrDefault("ordinality", 0L)).intValue(),
                    "image", String.valueOf(f.get("rasterImage")), "op", "upsert"));
            for (Map<String, Object> d : b.store.where("desks", "floorId", f.get("id"))) {
                boolean reserved = b.store.table("reservations").stream().anyMatch(r ->
                        Store.str(d.get("id")).equals(Store.str(r.get("deskId"))) && !"released".equals(r.get("status")));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", Store.str(d.get("id")));
                r.put("name", String.valueOf(d.get("name")));
                r.put("geometry", null);
                r.put("resourceTypeId", "desk");
                r.put("neighborhoodId", Store.str(d.get("neighborhoodId")));
                r.put("floorId", Store.str(f.get("id")));
                r.put("availabilityStatus", reserved ? "OCCUPIED" : "AVAILABLE");
                r.put("amenities", List.of());
                r.put("featureId", Store.str(d.get("mapFeatureId")));
                r.put("notes", d.get("notes"));
                r.put("op", "upsert");
                resources.add(r);
            }
        }
        List<Object> hoods = new ArrayList<>();
        for (Map<String, Object> n : b.store.table("neighborhoods")) {
            hoods.add(Map.of("id", Store.str(n.get("id")), "name", String.valueOf(n.get("name")),
                    "displayColor", String.valueOf(n.getOrDefault("displayColor", "#3F51B5")), "op", "upsert"));
        }
        List<Object> amenities = new ArrayList<>();
        for (Map<String, Object> a : b.store.table("amenities")) {
            amenities.add(Map.of("id", Store.str(a.get("id")), "name", String.valueOf(a.get("name")), "op", "upsert"));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", location == null ? "all" : location);
        r.put("op", "snapshot");
        r.put("nonce", b.auth.secret(6));
        r.put("code", 200);
        r.put("floors", floors);
        r.put("neighborhoods", hoods);
        r.put("amenities", amenities);
        r.put("resourceTypes", List.of(Map.of("id", "desk", "name", "Desk", "op", "upsert")));
        r.put("resources", resources);
        return r;
    }
}
