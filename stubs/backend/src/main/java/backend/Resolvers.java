// Backend stand-in: the GraphQL root fields and computed fields of the stand-in server (queries read the store,
// mutations change it).
package backend;

import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.TypeRuntimeWiring;

import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Resolvers {
    private final Graph g;
    private final Store s;
    @SuppressWarnings("rawtypes")
    private final Map<String, Map<String, DataFetcher>> fetchers = new LinkedHashMap<>();

    private Resolvers(Graph g) {
        this.g = g;
        this.s = g.store();
    }

    static void wire(Graph g, RuntimeWiring.Builder wiring) {
        Resolvers r = new Resolvers(g);
        r.queries();
        r.types();
        r.mutations();
        r.fetchers.forEach((type, fs) -> wiring.type(TypeRuntimeWiring.newTypeWiring(type).dataFetchers(fs)));
    }

    private void on(String type, String field, DataFetcher<?> f) {
        fetchers.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(field, f);
    }

    // ---- helpers ----

    private static Map<String, Object> user(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("user");
    }

    private Map<String, Object> employee(DataFetchingEnvironment env) {
        Map<String, Object> u = user(env);
        return u == null ? null : s.byId("employees", u.get("employeeId"));
    }

    private String myEmployeeId(DataFetchingEnvironment env) {
        Map<String, Object> e = employee(env);
        return e == null ? null : Store.str(e.get("id"));
    }

    private static String str(DataFetchingEnvironment env, String name) {
        return Store.str(env.getArgument(name));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(DataFetchingEnvironment env, String name) {
        Object o = env.getArgument(name);
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> typed(String typename, Map<String, Object> m) {
        Map<String, Object> copy = new LinkedHashMap<>(m);
        copy.put("__typename", typename);
        return copy;
    }

    /** Instant of an ISO date or date-time ("2026-01-05", "2026-01-05T09:00:00Z", with offset), or null. */
    static Instant time(Object o) {
        if (o == null) {
            return null;
        }
        if (o instanceof Number n) {   // the app's DateAdapter sends epoch milliseconds
            return Instant.ofEpochMilli(n.longValue());
        }
        String t = String.valueOf(o);
        try {
            if (t.length() == 10) {
                return LocalDate.parse(t).atStartOfDay(ZoneOffset.UTC).toInstant();
            }
            return OffsetDateTime.parse(t).toInstant();
        } catch (RuntimeException e) {
            try {
                return Instant.parse(t);
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    static String day(Object o) {
        Instant t = time(o);
        return t == null ? null : t.atZone(ZoneOffset.UTC).toLocalDate().toString();
    }

    /** Whether [start, end) meets [from, to); a missing bound is open. */
    static boolean overlaps(Object start, Object end, Object from, Object to) {
        Instant a = time(start);
        Instant b = time(end);
        Instant f = time(from);
        Instant t = time(to);
        return (t == null || a == null || a.isBefore(t)) && (f == null || b == null || b.isAfter(f));
    }

    private static boolean contains(Object text, String term) {
        return term == null || term.isBlank()
                || text != null && String.valueOf(text).toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT));
    }

    private static Map<String, Object> ok(String message) {
        return map("success", true, "message", message);
    }

    private Map<String, Object> need(String table, Object id) {
        Map<String, Object> row = s.byId(table, id);
        if (row == null) {
            throw new IllegalArgumentException("no " + table + " row " + id);
        }
        return row;
    }

    /** Copies the non-null arguments (less the skipped ones) onto the row. */
    private static Map<String, Object> set(Map<String, Object> row, Map<String, Object> args, String... skip) {
        List<String> no = List.of(skip);
        args.forEach((k, v) -> {
            if (v != null && !no.contains(k)) {
                row.put(k, v);
            }
        });
        return row;
    }

    private String locationOfFloor(Object floorId) {
        Map<String, Object> f = s.byId("floors", floorId);
        return f == null ? null : Store.str(f.get("locationId"));
    }

    private List<Map<String, Object>> reservationsOf(String employeeId, Object from, Object to) {
        return s.table("reservations").stream()
                .filter(r -> Objects.equals(Store.str(r.get("employeeId")), employeeId) && !"released".equals(r.get("status"))
                        && overlaps(r.get("startTime"), r.get("endTime"), from, to))
                .collect(Collectors.toList());
    }

    private static Map<String, Object> pagination(int page, int size, int total) {
        return map("currentPage", page, "nextPage", page * Math.max(size, 1) < total ? page + 1 : null, "size", size,
                "total", total, "page", page);
    }

    // ---- queries ----

    private void queries() {
        on("Query", "me", Resolvers::user);
        on("Query", "featureConfig", env -> s.single("featureConfig"));
        on("Query", "envoyAccountConfig", env -> {
            List<?> ids = Backend.list(env.getArgument("locationIds"));
            List<Map<String, Object>> locs = s.table("locations").stream()
                    .filter(l -> ids.isEmpty() || ids.stream().anyMatch(i -> Store.str(i).equals(Store.str(l.get("id")))))
                    .collect(Collectors.toList());
            return map("desksConfig", map("companyId", s.single("organization").get("id"), "desksLocations", locs));
        });
        on("Query", "locations", env -> {
            List<?> ids = Backend.list(env.getArgument("id"));
            String q = str(env, "query");
            return Graph.page(env, s.table("locations").stream()
                    .filter(l -> ids.isEmpty() || ids.stream().anyMatch(i -> Store.str(i).equals(Store.str(l.get("id")))))
                    .filter(l -> contains(l.get("name"), q) || contains(l.get("address"), q))
                    .collect(Collectors.toList()));
        });
        for (String f : List.of("location", "room", "entry", "invite", "announcement", "areaMap", "workplaceGroup")) {
            on("Query", f, env -> s.byId(Graph.tableOf(graphql.schema.GraphQLTypeUtil.unwrapAll(env.getFieldType())),
                    env.getArgument("id")));
        }
        on("Query", "populateAnnouncementTemplate", env -> s.byId("announcementTemplates", env.getArgument("announcementTemplateId")));
        for (String f : List.of("amenitiesForLocation", "carriers", "ticketCategories", "userDocumentTemplates")) {
            on("Query", f, g::rootList);
        }
        on("Query", "notificationPreferences", env -> s.where("notificationPreferences", "userId", user(env).get("id")));
        on("Query", "announcements", env -> s.table("announcements").stream()
                .filter(a -> !Boolean.TRUE.equals(a.get("isArchived")))
                .filter(a -> env.getArgument("locationId") == null
                        || Objects.equals(Store.str(a.get("locationId")), str(env, "locationId")))
                .sorted((a, b) -> String.valueOf(b.get("createdAt")).compareTo(String.valueOf(a.get("createdAt"))))
                .collect(Collectors.toList()));
        on("Query", "announcementTemplateNamesForLocationByCategory", env -> {
            Map<String, Map<String, Object>> byCategory = new LinkedHashMap<>();
            for (Map<String, Object> t : s.table("announcementTemplates")) {
                String c = String.valueOf(t.getOrDefault("category", "General"));
                byCategory.computeIfAbsent(c, k -> map("id", "category-" + k.toLowerCase(Locale.ROOT), "name", k,
                        "templates", new ArrayList<>()));
                @SuppressWarnings("unchecked")
                List<Object> l = (List<Object>) byCategory.get(c).get("templates");
                l.add(map("id", t.get("id"), "name", t.get("name")));
            }
            return new ArrayList<>(byCategory.values());
        });
        on("Query", "announcementRecipients", env -> {
            Map<String, Object> a = need("announcements", env.getArgument("announcementId"));
            List<Map<String, Object>> rs = recipients(a);
            String q = str(env, "query");
            rs = rs.stream().filter(r -> q == null || contains(((Map<?, ?>) r.get("person")).get("name"), q))
                    .collect(Collectors.toList());
            return map("page", env.getArgument("page") == null ? 1 : env.getArgument("page"), "totalCount", rs.size(),
                    "recipients", Graph.page(env, rs));
        });
        on("Query", "announcementAudienceSizes", env -> List.of(audience(env, str(env, "locationId"))));
        on("Query", "announcementAudienceAggregateSize", env -> {   // the people the sent audiences name, each once
            String loc = str(env, "locationId");
            List<Object> audiences = Backend.list(env.getArgument("audiences"));
            List<String> people = audiencePeople(env, audiences, loc);
            return map("locationId", loc, "aggregateSize", people.stream().distinct().count());
        });
        on("Query", "announcementLocationWarnings", env -> {
            List<Map<String, Object>> at = employeesAt(str(env, "locationId"));
            long missing = at.stream().filter(e -> e.get("phoneNumber") == null).count();
            return map("employeesWithoutPhoneNumbers", map("count", map("misconfigured", missing, "total", at.size())),
                    "visitorFlowsWithoutPhoneNumberRequired", map("count", map("misconfigured", 0, "total",
                            s.where("flows", "locationId", str(env, "locationId")).size())));
        });
        on("Query", "employees", env -> {
            String q = str(env, "query");
            List<?> locs = Backend.list(env.getArgument("locations"));
            List<?> groups = Backend.list(env.getArgument("workplaceGroups"));
            List<Map<String, Object>> rows = s.table("employees").stream()
                    .filter(e -> contains(e.get("name"), q) || contains(e.get("email"), q))
                    .filter(e -> locs.isEmpty() || locs.stream().anyMatch(l -> Backend.list(e.get("locationIds"))
                            .stream().anyMatch(x -> Store.str(x).equals(Store.str(l)))))
                    .filter(e -> groups.isEmpty() || groups.stream().anyMatch(gid -> inGroup(gid, e.get("id"))))
                    .sorted((a, b) -> String.valueOf(a.get("name")).compareToIgnoreCase(String.valueOf(b.get("name"))))
                    .collect(Collectors.toList());
            return Graph.page(env, rows);
        });
        on("Query", "workplaceGroups", env -> {
            String emp = env.getArgument("employeeId") != null ? str(env, "employeeId") : myEmployeeId(env);
            return s.table("workplaceGroups").stream().filter(w -> inGroup(w.get("id"), emp)
                    || Objects.equals(Store.str(w.get("ownerId")), emp)).collect(Collectors.toList());
        });
        on("Query", "searchEmployeeGroups", env -> {
            String term = str(env, "term");
            List<Map<String, Object>> groups = s.table("workplaceGroups").stream()
                    .filter(w -> contains(w.get("name"), term))
                    .map(w -> map("id", w.get("id"), "name", w.get("name"), "type", "workplace_group",
                            "memberCount", Backend.list(w.get("memberIds")).size()))
                    .collect(Collectors.toList());
            return map("groups", Graph.page(env, groups), "total", groups.size(),
                    "limit", env.getArgument("limit"), "page", 1);
        });
        on("Query", "deliveries", env -> {
            List<?> areas = Backend.list(env.getArgument("deliveryAreas"));
            List<?> status = Backend.list(env.getArgument("status"));
            String recipient = str(env, "recipient");
            return Graph.page(env, s.table("deliveries").stream()
                    .filter(d -> areas.isEmpty() || areas.stream().anyMatch(a -> Store.str(a).equals(Store.str(d.get("deliveryAreaId")))))
                    .filter(d -> status.isEmpty() || status.stream().anyMatch(x -> String.valueOf(x).equalsIgnoreCase(String.valueOf(d.get("status")))))
                    .filter(d -> recipient == null || recipient.equals(Store.str(d.get("recipientId")))
                            || contains(name("employees", d.get("recipientId")), recipient))
                    .sorted((a, b) -> String.valueOf(b.get("receivedAt")).compareTo(String.valueOf(a.get("receivedAt"))))
                    .collect(Collectors.toList()));
        });
        on("Query", "cards", env -> {
            String loc = str(env, "location");
            String me = myEmployeeId(env);
            String today = LocalDate.now(ZoneOffset.UTC).toString();
            List<Map<String, Object>> cards = new ArrayList<>();
            s.table("deliveries").stream().filter(d -> me != null && me.equals(Store.str(d.get("recipientId")))
                    && "pending".equals(d.get("status")) && atLocation("deliveryAreas", d.get("deliveryAreaId"), loc))
                    .forEach(cards::add);
            s.table("invites").stream().filter(i -> me != null && me.equals(Store.str(i.get("employeeId")))
                    && loc != null && loc.equals(Store.str(i.get("locationId")))
                    && today.equals(day(i.get("expectedArrivalTime"))) && !Boolean.TRUE.equals(i.get("selfRegistration")))
                    .forEach(cards::add);
            s.table("entries").stream().filter(e -> me != null && me.equals(Store.str(e.get("employeeId")))
                    && loc != null && loc.equals(Store.str(e.get("locationId"))) && today.equals(day(e.get("signedInAt"))))
                    .forEach(cards::add);
            return Graph.page(env, cards);
        });
        on("Query", "employeeScreeningCards", env -> {
            String me = myEmployeeId(env);
            List<Object> cards = new ArrayList<>(s.table("workplaceVisitRequests").stream().filter(w -> Objects.equals(me, Store.str(w.get("inviteeId")))
                    && "pending".equals(w.get("state"))).collect(Collectors.toList()));
            // Today's registration at the location, or the prompt to register.
            String loc = str(env, "locationId");
            String today = LocalDate.now(ZoneOffset.UTC).toString();
            Map<String, Object> card = Optional.ofNullable(registration(me, loc, today)).orElseGet(() -> selfCertify(env, loc, today));
            if (card != null) {
                cards.add(0, card);
            }
            // Where the company verifies health documents: a card per active document template of the location, new
            // until the employee sends a document for it, then her latest document's status.
            Map<String, Object> features = s.single("featureConfig");
            if (Boolean.TRUE.equals(((Map<?, ?>) features.get("vaccinationVerification")).get("enabled"))
                    || Boolean.TRUE.equals(((Map<?, ?>) features.get("testResultVerification")).get("enabled"))) {
                for (Map<String, Object> t : s.table("userDocumentTemplates")) {
                    if (Objects.equals(loc, Store.str(t.get("locationId"))) && Boolean.TRUE.equals(t.get("active"))) {
                        Map<String, Object> doc = s.table("userDocuments").stream().filter(d -> Objects.equals(user(env).get("id"), d.get("userId"))
                                && Objects.equals(Store.str(t.get("id")), Store.str(d.get("userDocumentTemplateId")))).reduce((a, b) -> b).orElse(null);
                        cards.add(map("__typename", "UserDocumentCard", "title", t.get("title"), "userDocumentTemplateId", t.get("id"),
                                "userDocumentId", doc == null ? null : doc.get("id"), "approvalStatus", doc == null ? "new" : doc.get("approvalStatus"),
                                "expirationDate", null));
                    }
                }
            }
            return cards;
        });
        DataFetcher<?> registration = env -> map("registrationDates",
                registrationDates(env, str(env, "locationId"), env.getArgument("startDate"), env.getArgument("endDate")));
        on("Query", "employeeRegistrationPartialDay", registration);
        on("Query", "employeeRegistration", registration);
        on("Query", "calendarInfoForDate", env -> {
            String date = day(env.getArgument("date"));
            String me = myEmployeeId(env);
            String loc = str(env, "locationId");
            return map("calendarInfo", map("__typename", "CalendarInfoReservations",
                    "reservations", s.table("reservations").stream().filter(r -> Objects.equals(me, Store.str(r.get("employeeId")))
                            && date.equals(day(r.get("startTime"))) && !"released".equals(r.get("status"))).collect(Collectors.toList()),
                    "invites", s.table("invites").stream().filter(i -> Objects.equals(me, Store.str(i.get("employeeId")))
                            && Objects.equals(loc, Store.str(i.get("locationId"))) && date.equals(day(i.get("expectedArrivalTime"))))
                            .collect(Collectors.toList()),
                    "entries", s.table("entries").stream().filter(e -> Objects.equals(me, Store.str(e.get("employeeId")))
                            && date.equals(day(e.get("signedInAt")))).collect(Collectors.toList())));
        });
        on("Query", "calendarStatesForDates", env -> {
            List<Object> out = new ArrayList<>();
            String me = myEmployeeId(env);
            for (LocalDate d : days(env.getArgument("startDate"), env.getArgument("endDate"))) {
                String date = d.toString();
                List<String> states = new ArrayList<>();
                if (s.table("invites").stream().anyMatch(i -> Objects.equals(me, Store.str(i.get("employeeId")))
                        && Boolean.TRUE.equals(i.get("selfRegistration")) && date.equals(day(i.get("expectedArrivalTime"))))) {
                    states.add("registered");
                }
                if (s.table("reservations").stream().anyMatch(r -> Objects.equals(me, Store.str(r.get("employeeId")))
                        && !"released".equals(r.get("status")) && date.equals(day(r.get("startTime"))))) {
                    states.add("reserved");
                }
                boolean weekend = d.getDayOfWeek().getValue() >= 6;
                out.add(map("date", date, "calendarStates", states, "disabledReasons", weekend ? List.of("office_closed") : List.of()));
            }
            return out;
        });
        on("Query", "employeeDesks", env -> map("reservations", reservationsOf(
                env.getArgument("employeeId") != null ? str(env, "employeeId") : myEmployeeId(env),
                env.getArgument("startTime"), env.getArgument("endTime")).stream()
                .filter(r -> env.getArgument("locationId") == null || str(env, "locationId").equals(Store.str(r.get("locationId"))))
                .collect(Collectors.toList())));
        on("Query", "scheduledDatesForEmployee", env -> {
            String emp = str(env, "employeeId");
            Map<String, Map<String, Object>> byDay = new LinkedHashMap<>();
            reservationsOf(emp, null, null).stream().sorted((a, b) -> String.valueOf(a.get("startTime")).compareTo(String.valueOf(b.get("startTime"))))
                    .forEach(r -> {
                        Map<String, Object> d = byDay.computeIfAbsent(day(r.get("startTime")), k -> map("date", k,
                                "locationId", r.get("locationId"), "deskReservations", new ArrayList<>()));
                        @SuppressWarnings("unchecked")
                        List<Object> l = (List<Object>) d.get("deskReservations");
                        l.add(r);
                    });
            return new ArrayList<>(byDay.values());
        });
        on("Query", "scheduledEmployees", env -> {
            String date = day(env.getArgument("date"));
            String loc = str(env, "locationId");
            String q = str(env, "query");
            List<?> groups = Backend.list(env.getArgument("workplaceGroups"));
            Boolean scheduledOnly = env.getArgument("scheduled");
            List<String> favorites = favorites(env);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : s.table("employees")) {
                if (!contains(e.get("name"), q) || !groups.isEmpty() && groups.stream().noneMatch(x -> inGroup(x, e.get("id")))) {
                    continue;
                }
                Map<String, Object> res = s.table("reservations").stream().filter(r -> Objects.equals(Store.str(r.get("employeeId")),
                        Store.str(e.get("id"))) && date.equals(day(r.get("startTime"))) && !"released".equals(r.get("status"))
                        && (loc == null || loc.equals(Store.str(r.get("locationId"))))).findFirst().orElse(null);
                boolean scheduled = res != null || s.table("invites").stream().anyMatch(i -> Objects.equals(Store.str(i.get("employeeId")),
                        Store.str(e.get("id"))) && Boolean.TRUE.equals(i.get("selfRegistration")) && date.equals(day(i.get("expectedArrivalTime")))
                        && (loc == null || loc.equals(Store.str(i.get("locationId"))))
                        && !Boolean.TRUE.equals(e.get("hideFromEmployeeSchedule")));   // a registration of one hidden from the schedule is not shown
                if (Boolean.TRUE.equals(scheduledOnly) && !scheduled) {
                    continue;
                }
                rows.add(map("id", e.get("id"), "employeeId", e.get("id"), "name", e.get("name"), "email", e.get("email"),
                        "profilePictureUrl", e.get("profilePictureUrl"), "favorite", favorites.contains(Store.str(e.get("id"))),
                        "signInStatus", Boolean.TRUE.equals(e.get("signInStatus")), "scheduled", scheduled, "date", date,
                        "desk", res == null ? null : s.byId("desks", res.get("deskId"))));
            }
            int page = env.getArgument("page") instanceof Number n ? n.intValue() : 1;
            int size = env.getArgument("size") instanceof Number n ? n.intValue() : rows.size();
            return map("scheduledEmployees", Graph.page(env, rows), "hiddenScheduledEmployeesCount", 0,
                    "pagination", pagination(page, size, rows.size()));
        });
        on("Query", "visitors", env -> {
            String loc = str(env, "locationId");
            String sel = String.valueOf((Object) env.getArgument("selection")).toLowerCase(Locale.ROOT);
            Object from = env.getArgument("startTime");
            Object to = env.getArgument("endTime");
            List<Map<String, Object>> invites = sel.contains("sign") ? List.of() : s.table("invites").stream()
                    .filter(i -> Objects.equals(loc, Store.str(i.get("locationId"))) && !Boolean.TRUE.equals(i.get("selfRegistration"))
                            && i.get("entryId") == null && overlaps(i.get("expectedArrivalTime"), i.get("expectedArrivalTime"), from, to))
                    .collect(Collectors.toList());
            List<Map<String, Object>> entries = sel.contains("expected") || sel.contains("invite") ? List.of() : s.table("entries").stream()
                    .filter(e -> Objects.equals(loc, Store.str(e.get("locationId")))
                            && overlaps(e.get("signedInAt"), e.get("signedInAt"), from, to))
                    .collect(Collectors.toList());
            List<Object> all = new ArrayList<>(invites);
            all.addAll(entries);
            int page = env.getArgument("page") instanceof Number n ? n.intValue() : 1;
            return map("collection", all, "pagination", map("page", page,
                    "invites", map("limit", 50, "offset", 0, "total", invites.size()),
                    "entries", map("limit", 50, "offset", 0, "total", entries.size())));
        });
        // The free rooms that the ranged beacons are in (a room's seed row lists its beacons), each once, with the
        // proximity of its nearest beacon (upper case, as the app reads it) and the minutes it stays free.
        on("Query", "availableRooms", env -> {
            Map<Object, Map<String, Object>> near = new LinkedHashMap<>();
            for (Object o : Backend.list(env.getArgument("nearbyBeacons"))) {
                Map<?, ?> beacon = (Map<?, ?>) o;
                s.table("rooms").stream()
                        .filter(r -> env.getArgument("location") == null || str(env, "location").equals(Store.str(r.get("locationId"))))
                        .filter(r -> Backend.list(r.get("beacons")).stream().anyMatch(id -> sameBeacon(id, beacon.get("id"))))
                        .filter(r -> roomBusy(r) == null && !near.containsKey(r.get("id")))
                        .forEach(r -> {
                            Map<String, Object> room = new LinkedHashMap<>(r);
                            room.put("proximity", String.valueOf(beacon.get("proximity")).toUpperCase(Locale.ROOT));
                            room.put("timeAvailableInMinutes", minutesFree(r));
                            near.put(r.get("id"), room);
                        });
            }
            return new ArrayList<>(near.values());
        });
        on("Query", "getDesksByEmail", env -> {
            Map<String, Object> in = obj(env, "input");
            Map<String, Object> e = s.find("employees", "email", in.get("email"));
            if (e == null) {
                return List.of();
            }
            List<Object> deskIds = s.table("reservations").stream().filter(r -> Objects.equals(Store.str(r.get("employeeId")),
                    Store.str(e.get("id"))) && !"released".equals(r.get("status"))).map(r -> r.get("deskId")).collect(Collectors.toList());
            return s.table("desks").stream().filter(d -> Objects.equals(Store.str(d.get("assignedEmployeeId")), Store.str(e.get("id")))
                    || deskIds.stream().anyMatch(x -> Store.str(x).equals(Store.str(d.get("id"))))).collect(Collectors.toList());
        });
        on("Query", "mapSearch", env -> {
            Map<String, Object> q = obj(env, "mapSearchQuery");
            String term = Store.str(q.get("term"));
            String loc = Store.str(q.get("locationId"));
            List<Object> items = new ArrayList<>();
            if (!Boolean.FALSE.equals(q.get("includeMapFeatures"))) {
                s.table("mapFeatures").stream().filter(f -> contains(f.get("name"), term) && Objects.equals(loc, locationOfFloor(f.get("floorId"))))
                        .forEach(f -> items.add(map("__typename", "MapFeatureSearchResultItem", "type", "map_feature", "feature", f)));
            }
            if (!Boolean.FALSE.equals(q.get("includeEmployees"))) {
                employeesAt(loc).stream().filter(e -> contains(e.get("name"), term))
                        .forEach(e -> items.add(map("__typename", "EmployeeMapSearchResultItem", "type", "employee", "employee", e)));
            }
            Map<String, Object> r = new LinkedHashMap<>(q);
            r.put("items", items);
            return r;
        });
    }

    // ---- computed fields of types ----

    private void types() {
        on("User", "organization", env -> {
            // a user with no employee record (kay@example.org) belongs to no company
            if (((Map<?, ?>) env.getSource()).get("employeeId") == null) {
                return null;
            }
            Map<String, Object> org = new LinkedHashMap<>(s.single("organization"));
            Object role = ((Map<?, ?>) env.getSource()).get("role");
            org.put("role", map("name", role == null ? "employee" : role));
            return org;
        });
        // A user's invites are those to her (the visitor's e-mail is hers), an employee's own registrations aside.
        on("User", "invites", env -> Graph.page(env, s.table("invites").stream().filter(i -> !Boolean.TRUE.equals(i.get("selfRegistration"))
                && String.valueOf(((Map<?, ?>) i.get("visitor")).get("email")).equalsIgnoreCase(Store.str(((Map<?, ?>) env.getSource()).get("email"))))
                .collect(Collectors.toList())));
        on("User", "entries", env -> Graph.page(env, s.where("entries", "userId", ((Map<?, ?>) env.getSource()).get("id"))));
        on("Employee", "favorite", env -> favorites(env).contains(Store.str(((Map<?, ?>) env.getSource()).get("id"))));
        on("Employee", "basicAttendancePerformance", env -> {
            Object id = ((Map<?, ?>) env.getSource()).get("id");
            long days = reservationsOf(Store.str(id), env.getArgument("startDateTime"), env.getArgument("endDateTime")).stream()
                    .map(r -> day(r.get("startTime"))).distinct().count();
            Instant a = time(env.getArgument("startDateTime"));
            Instant b = time(env.getArgument("endDateTime"));
            double weeks = a == null || b == null ? 1 : Math.max(1, (b.getEpochSecond() - a.getEpochSecond()) / 604800.0);
            return map("averageWeeklyAttendance", days / weeks);
        });
        // The app's reservation fragments read a reservation's start and end as epoch seconds (Int).
        for (String f : List.of("startTime", "endTime")) {
            on("Reservation", f, env -> {
                Instant at = time(((Map<?, ?>) env.getSource()).get(f));
                return at == null ? null : (int) at.getEpochSecond();
            });
        }
        // The app reads a reservation's userId as required (its reservation fragments): a booking of an employee with no
        // app account (an admin's, Backend.bookDesk) is held by the employee, whose id stands for its user.
        on("Reservation", "userId", env -> {
            Map<?, ?> r = env.getSource();
            return r.get("userId") != null ? r.get("userId") : r.get("employeeId");
        });
        on("WorkplaceVisitRequest", "inviters", env -> Backend.list(((Map<?, ?>) env.getSource()).get("inviterIds")).stream()
                .map(id -> s.byId("employees", id)).filter(Objects::nonNull).collect(Collectors.toList()));
        // A desk names its amenities by the seed's amenityIds (the default rule would look for "amenitiesIds").
        on("Desk", "amenities", env -> Backend.list(((Map<?, ?>) env.getSource()).get("amenityIds")).stream()
                .map(id -> s.byId("amenities", id)).filter(Objects::nonNull).collect(Collectors.toList()));
        on("Desk", "reservations", env -> s.table("reservations").stream()
                .filter(r -> Objects.equals(Store.str(r.get("deskId")), Store.str(((Map<?, ?>) env.getSource()).get("id")))
                        && !"released".equals(r.get("status"))
                        && overlaps(r.get("startTime"), r.get("endTime"), env.getArgument("startTime"), env.getArgument("endTime")))
                .collect(Collectors.toList()));
        on("AreaMap", "floors", env -> {
            List<?> ids = Backend.list(env.getArgument("ids"));
            return s.where("floors", "areaMapId", ((Map<?, ?>) env.getSource()).get("id")).stream()
                    .filter(f -> ids.isEmpty() || ids.stream().anyMatch(i -> Store.str(i).equals(Store.str(f.get("id")))))
                    .collect(Collectors.toList());
        });
        // A floor names its plan by a path of this server (floors/301.png), which the app fetches as a whole URL.
        on("MapFloor", "rasterImage", env -> g.backend().floorPlanUrl(((Map<?, ?>) env.getSource()).get("rasterImage")));
        on("Floor", "floorPlanUrl", env -> g.backend().floorPlanUrl(((Map<?, ?>) env.getSource()).get("floorPlanUrl")));
        on("MapFloor", "features", env -> {
            List<?> types = Backend.list(env.getArgument("featureTypes"));
            String id = str(env, "id");
            String external = str(env, "externalId");
            boolean disabled = Boolean.TRUE.equals(env.getArgument("includeDisabled"));
            return s.where("mapFeatures", "floorId", ((Map<?, ?>) env.getSource()).get("id")).stream()
                    .filter(f -> types.isEmpty() || types.stream().anyMatch(t -> String.valueOf(t).equalsIgnoreCase(String.valueOf(f.get("type")))))
                    .filter(f -> id == null || id.equals(Store.str(f.get("id"))))
                    .filter(f -> external == null || external.equals(Store.str(f.get("externalId"))))
                    .filter(f -> disabled || !Boolean.FALSE.equals(f.get("enabled")))
                    .collect(Collectors.toList());
        });
        on("Room", "calendarEvents", env -> {
            Map<String, Object> in = obj(env, "input");
            Object from = in.getOrDefault("startTime", in.get("start"));
            Object to = in.getOrDefault("endTime", in.get("end"));
            return s.where("calendarEvents", "roomId", ((Map<?, ?>) env.getSource()).get("id")).stream()
                    .filter(e -> !"cancelled".equals(e.get("state")) && overlaps(e.get("startDatetime"), e.get("endDatetime"), from, to))
                    .sorted((a, b) -> String.valueOf(a.get("startDatetime")).compareTo(String.valueOf(b.get("startDatetime"))))
                    .collect(Collectors.toList());
        });
        on("Room", "status", env -> {
            Map<String, Object> busy = roomBusy(env.getSource());
            // Available until the room's next meeting starts (or, with none ahead, as of now).
            String now = Instant.now().toString();
            Object next = s.where("calendarEvents", "roomId", ((Map<?, ?>) env.getSource()).get("id")).stream()
                    .map(e -> String.valueOf(e.get("startDatetime"))).filter(t -> t.compareTo(now) > 0).sorted().findFirst().orElse(now);
            return busy == null ? map("status", "available", "currentCalendarEventId", null, "time", next)
                    : map("status", "busy", "currentCalendarEventId", busy.get("id"), "time", busy.get("endDatetime"));
        });
        on("WorkplaceGroup", "workplaceGroupMembersResponse", env -> {
            Map<String, Object> w = env.getSource();
            List<Map<String, Object>> members = Backend.list(w.get("memberIds")).stream()
                    .map(id -> s.byId("employees", id)).filter(Objects::nonNull)
                    .map(e -> map("employee", e, "role", Objects.equals(Store.str(w.get("ownerId")), Store.str(e.get("id"))) ? "owner" : "member"))
                    .collect(Collectors.toList());
            int page = env.getArgument("page") instanceof Number n ? n.intValue() : 1;
            int limit = env.getArgument("limit") instanceof Number n ? n.intValue() : members.size();
            return map("collection", Graph.page(env, members), "pagination", pagination(page, limit, members.size()));
        });
        on("DeliveryArea", "pendingDeliveriesCount", env -> s.table("deliveries").stream()
                .filter(d -> Objects.equals(Store.str(d.get("deliveryAreaId")), Store.str(((Map<?, ?>) env.getSource()).get("id")))
                        && "pending".equals(d.get("status"))).count());
        on("Delivery", "links", env -> map("updateImage", "a/deliveries/api/v2/deliveries/"
                + Store.str(((Map<?, ?>) env.getSource()).get("id")) + "/image"));
        on("Announcement", "viewerAnnouncementRecipient", env -> {
            String me = myEmployeeId(env);
            return recipients(env.getSource()).stream().filter(r -> Objects.equals(me, Store.str(((Map<?, ?>) r.get("person")).get("id"))))
                    .findFirst().orElse(null);
        });
        on("Announcement", "statistics", env -> {
            List<Map<String, Object>> rs = recipients(env.getSource());
            Map<String, Long> actions = new LinkedHashMap<>();
            for (Map<String, Object> r : rs) {
                for (Object c : Backend.list(r.get("channels"))) {
                    Object a = ((Map<?, ?>) c).get("action");
                    if (a != null) {
                        actions.merge(String.valueOf(a), 1L, Long::sum);
                    }
                }
            }
            return map("sentCount", map("employeesCount", rs.size(), "visitorsCount", 0),
                    "attemptedCount", map("employeesCount", rs.size(), "visitorsCount", 0),
                    "actionCounts", actions.entrySet().stream().map(e -> map("action", e.getKey(), "count", e.getValue()))
                            .collect(Collectors.toList()));
        });
    }

    // ---- mutations ----

    private void mutations() {
        on("Mutation", "acceptPrivacyPolicy", env -> {
            user(env).put("privacyPolicyAcceptance", "accepted");
            return ok("accepted");
        });
        on("Mutation", "editProfile", env -> set(user(env), env.getArguments()));
        for (String[] p : new String[][] {{"updateEmployeeSchedulePreference", "hideFromEmployeeSchedule"},
                {"updateHostPushPreference", "pushNotificationEnabled"}, {"updateInvitesPushPreference", "invitesPushEnabled"},
                {"updatePassportOwnLocations", "passportOwnLocations"}}) {
            on("Mutation", p[0], env -> {
                user(env).put(p[1], env.getArgument("value"));
                Map<String, Object> e = employee(env);
                if (e != null && p[1].equals("hideFromEmployeeSchedule")) {
                    e.put(p[1], env.getArgument("value"));
                }
                return user(env);
            });
        }
        on("Mutation", "bulkUpdateUserNotificationPreference", env -> {
            List<?> features = Backend.list(env.getArgument("features"));
            List<?> settings = Backend.list(env.getArgument("settings"));
            List<?> values = Backend.list(env.getArgument("values"));
            for (int i = 0; i < Math.min(features.size(), values.size()); i++) {
                user(env).put(String.valueOf(features.get(i)), values.get(i));
                // The auto sign-in push: feature "autoSignIn", setting "enabled" is the user's autoSignInPushEnabled.
                if ("autoSignIn".equals(features.get(i)) && i < settings.size() && "enabled".equals(settings.get(i))) {
                    user(env).put("autoSignInPushEnabled", values.get(i));
                }
            }
            return user(env);
        });
        on("Mutation", "createNotificationPreference", env -> s.insert("notificationPreferences", "NotificationPreference",
                set(map("userId", user(env).get("id")), env.getArguments())));
        on("Mutation", "updateNotificationPreference", env ->
                need("notificationPreferences", env.getArgument("id")).put("preferenceValue", env.getArgument("value")) == null
                        ? s.byId("notificationPreferences", env.getArgument("id")) : s.byId("notificationPreferences", env.getArgument("id")));
        on("Mutation", "registerPushNotificationToken", env -> {
            s.insert("pushTokens", "PushToken", set(map("userId", user(env).get("id"), "token", env.getArgument("id")), env.getArguments(), "id"));
            return ok("registered");
        });
        on("Mutation", "deactivateUserAccount", env -> {
            user(env).put("deactivated", true);
            return ok("deactivated");
        });
        on("Mutation", "setDefaultLocationForEmployee", env -> {
            Map<String, Object> e = need("employees", env.getArgument("employeeId") != null ? env.getArgument("employeeId") : myEmployeeId(env));
            e.put("defaultLocationId", str(env, "locationId"));
            return map("defaultLocation", s.byId("locations", str(env, "locationId")));
        });
        on("Mutation", "createDirectUpload", env -> {
            String key = g.backend().auth.secret(9);
            String id = s.newId();
            Map<String, Object> row = set(map("id", id, "key", key, "blobId", id, "signedBlobId", "signed-" + id,
                    "url", g.backend().url() + "/uploads/" + key), env.getArguments());
            row.put("headers", List.of("Content-Type: " + env.getArgument("contentType")));   // "name: value", as the app sends them
            return s.insert("uploads", "DirectUpload", row);
        });
        on("Mutation", "updateUserPhoto", env -> {
            Map<String, Object> up = s.find("uploads", "signedBlobId", env.getArgument("signedBlobId"));
            if (up == null) {
                throw new IllegalArgumentException("no such upload");
            }
            user(env).put("image", map("uri", up.get("url")));
            Map<String, Object> e = employee(env);
            if (e != null) {
                e.put("profilePictureUrl", up.get("url"));
            }
            return user(env);
        });
        on("Mutation", "deleteUserPhoto", env -> {
            user(env).put("image", null);
            Map<String, Object> e = employee(env);
            if (e != null) {
                e.put("profilePictureUrl", null);
            }
            return user(env);
        });
        // favourites
        on("Mutation", "markEmployeeAsFavorite", env -> {
            List<Object> f = Backend.list(user(env).get("favoriteEmployeeIds"));
            if (!f.contains(str(env, "targetEmployeeId"))) {
                f.add(str(env, "targetEmployeeId"));
            }
            user(env).put("favoriteEmployeeIds", f);
            return map("id", str(env, "targetEmployeeId"));
        });
        on("Mutation", "unmarkEmployeeAsFavorite", env -> {
            List<Object> f = Backend.list(user(env).get("favoriteEmployeeIds"));
            f.removeIf(x -> Store.str(x).equals(str(env, "targetEmployeeId")));
            user(env).put("favoriteEmployeeIds", f);
            return ok("removed");
        });
        // groups
        on("Mutation", "createWorkplaceGroup", env -> s.insert("workplaceGroups", "WorkplaceGroup", map("name", env.getArgument("name"),
                "memberIds", Backend.list(env.getArgument("members")), "ownerId", myEmployeeId(env), "locked", false,
                "private", false, "canEdit", true, "canEditMembers", true)));
        on("Mutation", "editWorkplaceGroup", env -> need("workplaceGroups", env.getArgument("id")).put("name", env.getArgument("name")) == null
                ? null : s.byId("workplaceGroups", env.getArgument("id")));
        on("Mutation", "deleteWorkplaceGroup", env -> {
            s.delete("workplaceGroups", env.getArgument("groupId"));
            return ok("deleted");
        });
        on("Mutation", "addMembersToWorkplaceGroup", env -> {
            Map<String, Object> w = need("workplaceGroups", env.getArgument("groupId"));
            List<Object> m = Backend.list(w.get("memberIds"));
            for (Object id : Backend.list(env.getArgument("employeeIds"))) {
                if (m.stream().noneMatch(x -> Store.str(x).equals(Store.str(id)))) {
                    m.add(Store.str(id));
                }
            }
            w.put("memberIds", m);
            return w;
        });
        on("Mutation", "removeMembersFromWorkplaceGroup", env -> {
            Map<String, Object> w = need("workplaceGroups", env.getArgument("groupId"));
            List<Object> m = Backend.list(w.get("memberIds"));
            List<?> gone = Backend.list(env.getArgument("employeeIds"));
            m.removeIf(x -> gone.stream().anyMatch(y -> Store.str(y).equals(Store.str(x))));
            w.put("memberIds", m);
            return w;
        });
        // deliveries
        on("Mutation", "addDelivery", env -> {
            Map<String, Object> d = map("carrierId", str(env, "carrier"), "deliveryAreaId", str(env, "deliveryArea"),
                    "recipientId", str(env, "recipient"), "notes", env.getArgument("notes"),
                    "trackingNumber", env.getArgument("trackingNumber"), "status", "pending", "receivedAt", Backend.now(),
                    "canEdit", true, "notificationsSent", Boolean.TRUE.equals(env.getArgument("skipRecipientNotification")) ? 0 : 1);
            return s.insert("deliveries", "Delivery", d);
        });
        on("Mutation", "editDelivery", env -> {
            Map<String, Object> d = need("deliveries", env.getArgument("id"));
            for (String[] p : new String[][] {{"carrier", "carrierId"}, {"deliveryArea", "deliveryAreaId"}, {"recipient", "recipientId"},
                    {"notes", "notes"}}) {
                if (env.getArgument(p[0]) != null) {
                    d.put(p[1], Store.str(env.getArgument(p[0])));
                }
            }
            return d;
        });
        on("Mutation", "deleteDelivery", env -> {
            Map<String, Object> d = need("deliveries", env.getArgument("id"));
            s.delete("deliveries", d.get("id"));
            return d;
        });
        on("Mutation", "markDeliveryAsPickedUp", env -> {
            Map<String, Object> d = need("deliveries", env.getArgument("id"));
            d.put("status", "collected");
            d.put("pickedUpAt", env.getArgument("pickedUpAt") != null ? env.getArgument("pickedUpAt") : Backend.now());
            return d;
        });
        on("Mutation", "resendDeliveryNotification", env -> {
            Map<String, Object> d = need("deliveries", env.getArgument("id"));
            d.put("notificationsSent", ((Number) d.getOrDefault("notificationsSent", 0L)).longValue() + 1);
            return d;
        });
        // visitors
        on("Mutation", "addInvite", env -> {
            Map<String, Object> me = employee(env);
            if (env.getArgument("employee") == null && me != null && Objects.equals(me.get("email"), env.getArgument("email"))) {
                // No host and the employee's own e-mail: the employee registers for that day at that location.
                return selfInvite(env, map("locationId", str(env, "location"), "expectedArrivalTime", env.getArgument("expectedArrivalTime"),
                        "userData", env.getArgument("userData")));
            }
            Map<String, Object> i = map("locationId", str(env, "location"), "employeeId", env.getArgument("employee") != null
                    ? str(env, "employee") : myEmployeeId(env), "expectedArrivalTime", env.getArgument("expectedArrivalTime"),
                    "visitor", map("fullName", env.getArgument("fullName"), "email", env.getArgument("email"),
                            "phoneNumber", env.getArgument("phone"), "avatarUrl", null),
                    "privateNotes", env.getArgument("privateNotes"), "userData", Backend.list(env.getArgument("userData")),
                    "additionalGuests", env.getArgument("additionalGuests"), "approvalStatus", map("status", "approved"),
                    "arrived", false, "isPresigned", false, "touchlessSignInPresenceRequired", false, "userDocumentList", List.of());
            i.put("hostName", name("employees", i.get("employeeId")));
            Map<String, Object> flow = s.table("flows").stream().filter(f -> Objects.equals(Store.str(f.get("locationId")),
                    i.get("locationId")) && !Boolean.TRUE.equals(f.get("employeeCentric"))).findFirst().orElse(null);
            i.put("flowId", flow == null ? null : flow.get("id"));
            Map<String, Object> invite = s.insert("invites", "Invite", i);
            // Where the location asks visitors to pre-register, the invite carries the visitor's page for it.
            Map<String, Object> location = s.byId("locations", i.get("locationId"));
            if (location != null && Boolean.TRUE.equals(location.get("preregistrationRequired"))) {
                invite.put("preregistrationLink", g.backend().url() + "/preregister/" + invite.get("id"));
            }
            return invite;
        });
        on("Mutation", "editInvite", env -> {
            Map<String, Object> i = need("invites", env.getArgument("id"));
            @SuppressWarnings("unchecked")
            Map<String, Object> v = i.get("visitor") instanceof Map ? (Map<String, Object>) i.get("visitor") : new LinkedHashMap<>();
            if (env.getArgument("fullName") != null) {
                v.put("fullName", env.getArgument("fullName"));
            }
            if (env.getArgument("email") != null) {
                v.put("email", env.getArgument("email"));
            }
            i.put("visitor", v);
            set(i, env.getArguments(), "id", "fullName", "email");
            i.put("guestUpdatedAt", Backend.now());
            return i;
        });
        on("Mutation", "deleteInvite", env -> {
            Map<String, Object> i = need("invites", env.getArgument("id"));
            s.delete("invites", i.get("id"));
            s.table("reservations").removeIf(r -> Objects.equals(Store.str(r.get("inviteId")), Store.str(i.get("id"))));
            return i;
        });
        on("Mutation", "signInInvite", env -> {
            Map<String, Object> i = need("invites", env.getArgument("inviteId"));
            Map<String, Object> e = signIn(i, env.getArgument("signInMethod"), user(env));
            Map<String, Object> r = env.getArgument("reservationId") == null ? null : s.byId("reservations", env.getArgument("reservationId"));
            if (r != null) {
                r.put("checkInTime", e.get("signedInAt"));
                r.put("entryId", e.get("id"));
            }
            Map<String, Object> flow = s.byId("flows", i.get("flowId"));
            // The app reads the signed-in entries as a list (one entry per sign-in).
            return List.of(map("id", e.get("id"), "signedInAt", e.get("signedInAt"), "flowName", flow == null ? null : flow.get("name"),
                    "desk", r == null ? null : s.byId("desks", r.get("deskId"))));
        });
        on("Mutation", "signOutEntry", env -> {
            Map<String, Object> e = need("entries", env.getArgument("id"));
            e.put("signedOutAt", env.getArgument("signedOutAt") != null ? env.getArgument("signedOutAt") : Backend.now());
            e.put("signedOutBy", env.getArgument("signedOutBy"));
            s.table("invites").stream().filter(i -> Objects.equals(Store.str(i.get("entryId")), Store.str(e.get("id"))))
                    .forEach(i -> i.put("entrySignedOutAt", e.get("signedOutAt")));
            return e;
        });
        // registration, desks and rooms
        on("Mutation", "createInviteReservation", env -> {
            // Without an invite named: the employee's registration for that office and day, made where there is none.
            Map<String, Object> in = obj(env, "invite");
            Map<String, Object> invite = env.getArgument("inviteId") != null ? need("invites", env.getArgument("inviteId"))
                    : Optional.ofNullable(registration(myEmployeeId(env), Store.str(in.get("location")), day(in.get("expectedArrivalTime"))))
                    .orElseGet(() -> selfInvite(env, in));
            Map<String, Object> res = null;
            List<Object> errors = new ArrayList<>();
            if (env.getArgument("deskId") != null) {
                res = reserve(env, str(env, "deskId"), invite, errors);
            } else if (env.getArgument("inviteId") != null) {
                // A desk for a registration with none picked (Reserve Desk): the server takes a free desk of its office.
                String desk = freeDesk(env, invite);
                if (desk != null) {
                    res = reserve(env, desk, invite, errors);
                } else {
                    errors.add(map("code", 409, "domain", "desk_reservation", "meta", List.of()));
                }
            }
            return map("invite", invite, "reservation", res, "errors", errors);
        });
        on("Mutation", "bulkCreateInviteReservationPartialDay", env -> {
            List<Object> errors = new ArrayList<>();
            List<Map<String, Object>> invites = new ArrayList<>();
            for (Object o : Backend.list(env.getArgument("invites"))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> in = (Map<String, Object>) o;
                Map<String, Object> invite = selfInvite(env, in);
                if (in.get("deskId") != null) {
                    reserve(env, Store.str(in.get("deskId")), invite, errors);
                }
                invites.add(invite);
            }
            List<Object> dates = new ArrayList<>();   // the registration of each date sent, in the order sent
            for (Map<String, Object> invite : invites) {
                String date = day(invite.get("expectedArrivalTime"));
                dates.addAll(registrationDates(env, Store.str(invite.get("locationId")), date, date + "T23:59:59Z"));
            }
            return map("errors", errors, "registrationDates", dates);
        });
        on("Mutation", "changeDeskReservation", env -> {
            Map<String, Object> r = need("reservations", env.getArgument("reservationId"));
            r.put("deskId", str(env, "newDeskId"));
            if (env.getArgument("startTime") != null) {
                r.put("startTime", env.getArgument("startTime"));
                r.put("endTime", env.getArgument("endTime"));
            }
            return r;
        });
        on("Mutation", "releaseDeskReservation", env -> {
            need("reservations", env.getArgument("reservationId")).put("status", "released");
            return ok("released");
        });
        on("Mutation", "releaseDeskReservations", env -> {
            Backend.list(env.getArgument("reservationIds")).forEach(id -> need("reservations", id).put("status", "released"));
            return ok("released");
        });
        on("Mutation", "checkInReservation", env -> {
            Map<String, Object> r = need("reservations", env.getArgument("reservationId"));
            // Checking in to a desk day signs the user in to the day's registration (its invite).
            Map<String, Object> i = r.get("inviteId") == null ? null : s.byId("invites", r.get("inviteId"));
            if (i != null && r.get("entryId") == null) {
                Map<String, Object> e = signIn(i, env.getArgument("signInMethod"), user(env));
                r.put("entryId", e.get("id"));
            }
            r.put("checkInTime", Backend.now());
            return r;
        });
        on("Mutation", "bookNow", env -> {
            Map<String, Object> room = need("rooms", env.getArgument("roomId"));
            Instant start = Instant.now();
            long minutes = ((Number) room.getOrDefault("timeToBookInMinutes", 30L)).longValue();
            Map<String, Object> e = s.insert("calendarEvents", "CalendarEvent", map("roomId", room.get("id"),
                    "summary", "Booked by " + user(env).get("formattedName"), "startDatetime", start.toString(),
                    "endDatetime", start.plusSeconds(minutes * 60).toString(), "organizerEmail", user(env).get("email"),
                    "attendeeEmails", Backend.list(env.getArgument("sendInviteTo"))));
            return map("room", room, "startTime", e.get("startDatetime"), "endTime", e.get("endDatetime"), "enabled", true);
        });
        on("Mutation", "createCalendarEvent", env -> {
            Map<String, Object> in = obj(env, "input");
            Map<String, Object> e = map("roomId", Store.str(in.get("roomId")), "summary", in.getOrDefault("summary", in.get("title")),
                    "startDatetime", in.getOrDefault("startDatetime", in.get("startTime")),
                    "endDatetime", in.getOrDefault("endDatetime", in.get("endTime")), "organizerEmail", user(env).get("email"),
                    "attendeeEmails", Backend.list(in.get("attendeeEmails")));
            return s.insert("calendarEvents", "CalendarEvent", e);
        });
        on("Mutation", "checkInCalendarEvent", env -> {
            Map<String, Object> e = event(obj(env, "input"));
            e.put("checkIn", map("checkInAt", Backend.now()));
            return e;
        });
        on("Mutation", "checkOutCalendarEvent", env -> {
            Map<String, Object> e = event(obj(env, "input"));
            e.put("endDatetime", Backend.now());
            return e;
        });
        on("Mutation", "extendCalendarEvent", env -> {
            Map<String, Object> in = obj(env, "input");
            Map<String, Object> e = event(in);
            Object end = in.getOrDefault("endDatetime", in.getOrDefault("endTime", in.get("newEndTime")));
            Object minutes = in.getOrDefault("minutesToAdd", in.get("minutes"));
            if (end == null && minutes instanceof Number n) {
                end = time(e.get("endDatetime")).plusSeconds(n.longValue() * 60).toString();
            }
            e.put("endDatetime", end != null ? end : time(e.get("endDatetime")).plusSeconds(900).toString());
            return e;
        });
        // work visits with coworkers
        on("Mutation", "createWorkplaceVisitRequest", env -> {
            for (Object id : Backend.list(env.getArgument("employeeIds"))) {   // only coworkers of the location can be asked in
                if (!Backend.list(need("employees", id).get("locationIds")).stream().map(Store::str).toList().contains(str(env, "locationId"))) {
                    throw new IllegalArgumentException("Inviter or Invitee isn't an employee at location");
                }
            }
            List<Object> created = new ArrayList<>();
            for (Object id : Backend.list(env.getArgument("employeeIds"))) {
                created.add(s.insert("workplaceVisitRequests", "WorkplaceVisitRequest", map("inviteeId", Store.str(id),
                        "inviterIds", List.of(myEmployeeId(env)), "locationId", str(env, "locationId"), "date", day(env.getArgument("date")),
                        "state", "pending", "createdAt", Backend.now(), "updatedAt", Backend.now())));
            }
            return map("createdWorkplaceVisitRequests", created, "alreadyScheduledEmployeeIds", List.of());
        });
        on("Mutation", "acceptWorkplaceVisitRequest", env -> {
            Map<String, Object> w = need("workplaceVisitRequests", env.getArgument("workplaceVisitRequestId"));
            w.put("state", "accepted");
            w.put("updatedAt", Backend.now());
            return selfInvite(env, map("locationId", w.get("locationId"), "expectedArrivalTime", w.get("date") + "T09:00:00Z"));
        });
        on("Mutation", "declineWorkplaceVisitRequest", env -> {
            Map<String, Object> w = need("workplaceVisitRequests", env.getArgument("workplaceVisitRequestId"));
            w.put("state", "declined");
            return ok("declined");
        });
        // announcements
        on("Mutation", "createAnnouncement", env -> {
            Map<String, Object> in = obj(env, "announcementInput");
            List<Object> audiences = Backend.list(in.get("audiences"));
            String loc = Store.str(in.get("locationId"));
            for (Object o : audiences) {
                loc = loc != null ? loc : Store.str(((Map<?, ?>) o).get("locationId"));
            }
            if (loc == null && employee(env) != null) {   // audiences without a location: the sender's office
                loc = Store.str(employee(env).get("defaultLocationId"));
            }
            List<String> to = audiencePeople(env, audiences, loc).stream().filter(id -> s.byId("employees", id) != null)
                    .collect(Collectors.toList());   // the employees among them
            if (audiences.isEmpty()) {
                employeesAt(loc).forEach(e -> to.add(Store.str(e.get("id"))));
            }
            Map<String, Object> a = s.insert("announcements", "Announcement", map("title", in.get("title"),
                    "description", in.getOrDefault("message", in.get("description")), "locationId", loc, "createdAt", Backend.now(),
                    "creatorEmployeeId", myEmployeeId(env), "isArchived", false, "type", in.getOrDefault("type", "standard"),
                    "channels", Backend.list(in.get("channels")), "actions", Backend.list(in.get("actions")), "link", in.get("link"),
                    "recipientEmployeeIds", to.stream().distinct().collect(Collectors.toList()), "input", in));
            if (Boolean.TRUE.equals(in.get("takeoverActive"))) {
                s.insert("takeovers", "Takeover", map("announcementId", a.get("id"), "locationId", loc, "endAt", null));
            }
            return a;
        });
        on("Mutation", "archiveAnnouncement", env -> {
            need("announcements", env.getArgument("announcementId")).put("isArchived", true);
            return ok("archived");
        });
        on("Mutation", "markAnnouncementAsSeen", env -> {
            Map<String, Object> a = need("announcements", env.getArgument("announcementId"));
            List<Object> seen = Backend.list(a.get("seenByEmployeeIds"));
            seen.add(myEmployeeId(env));
            a.put("seenByEmployeeIds", seen);
            return ok("seen");
        });
        on("Mutation", "acknowledgeActionForAnnouncementRecipientChannel", env -> {
            String id = str(env, "announcementRecipientChannelId");
            Map<String, Object> a = need("announcements", id.split("-")[0]);
            @SuppressWarnings("unchecked")
            Map<String, Object> acts = a.get("acknowledged") instanceof Map ? (Map<String, Object>) a.get("acknowledged") : new LinkedHashMap<>();
            acts.put(id, env.getArgument("action"));
            a.put("acknowledged", acts);
            return recipients(a).stream().flatMap(r -> Backend.list(r.get("channels")).stream())
                    .filter(c -> id.equals(((Map<?, ?>) c).get("id"))).findFirst().orElse(null);
        });
        on("Mutation", "endTakeover", env -> {
            Map<String, Object> t = need("takeovers", env.getArgument("id"));
            t.put("endAt", env.getArgument("endAt") != null ? env.getArgument("endAt") : Backend.now());
            return t;
        });
        // the rest
        on("Mutation", "addTicket", env -> s.insert("tickets", "Ticket", set(map("userId", user(env).get("id"),
                "createdAt", Backend.now()), env.getArguments())));
        on("Mutation", "createUserDocument", env -> userDocument(env, requireComplete(env, str(env, "userDocumentTemplateId"),
                () -> s.insert("userDocuments", "UserDocument", map("userId", user(env).get("id"), "userDocumentTemplateId", str(env, "userDocumentTemplateId"))))));
        on("Mutation", "updateUserDocument", env -> {
            Map<String, Object> doc = need("userDocuments", env.getArgument("userDocumentId"));
            return userDocument(env, requireComplete(env, Store.str(doc.get("userDocumentTemplateId")), () -> doc));
        });
        on("Mutation", "createGeofenceEvent", env -> {
            Map<String, Object> in = obj(env, "input");
            return s.insert("geofenceEvents", "GeofenceEvent", map("employeeId", myEmployeeId(env),
                    "locationId", Store.str(in.get("locationId")), "occurredAt", in.getOrDefault("occurredAt", Backend.now()), "input", in));
        });
        on("Mutation", "notifyBuilding", env -> {
            s.insert("buildingNotices", "BuildingNotice", map("locationId", str(env, "locationId"), "userId", str(env, "userId"),
                    "at", Backend.now()));
            return ok("notified");
        });
        on("Mutation", "registerAndCheckIn", env -> {
            Map<String, Object> invite = selfInvite(env, obj(env, "invite"));
            signIn(invite, "mobile", user(env));
            return invite;
        });
        on("Mutation", "triggerUIHooksZone", this::passRequest);
        on("Mutation", "addUser", env -> {
            Map<String, Object> e = s.insert("employees", "Employee", map("name", env.getArgument("fullName"),
                    "email", env.getArgument("email"), "phoneNumber", env.getArgument("phoneNumber"), "locationIds", List.of()));
            g.backend().auth.magicCode(env.getArgument("email"));   // the new user's sign-in e-mail goes out
            return s.insert("users", "User", map("email", env.getArgument("email"), "password", env.getArgument("password"),
                    "formattedName", env.getArgument("fullName"), "phoneNumber", env.getArgument("phoneNumber"),
                    "companyName", env.getArgument("companyName"), "employeeId", e.get("id"), "confirmed", false));
        });
    }

    // ---- pieces the resolvers share ----

    private boolean inGroup(Object groupId, Object employeeId) {
        Map<String, Object> w = s.byId("workplaceGroups", groupId);
        return w != null && Backend.list(w.get("memberIds")).stream().anyMatch(x -> Store.str(x).equals(Store.str(employeeId)));
    }

    private List<String> favorites(DataFetchingEnvironment env) {
        Map<String, Object> u = user(env);
        return u == null ? List.of() : Backend.list(u.get("favoriteEmployeeIds")).stream().map(Store::str).collect(Collectors.toList());
    }

    private Object name(String table, Object id) {
        Map<String, Object> r = s.byId(table, id);
        return r == null ? null : r.get("name");
    }

    private boolean atLocation(String table, Object id, String location) {
        Map<String, Object> r = s.byId(table, id);
        return location == null || r == null || location.equals(Store.str(r.get("locationId")));
    }

    private List<Map<String, Object>> employeesAt(String location) {
        return s.table("employees").stream().filter(e -> location == null || Backend.list(e.get("locationIds")).stream()
                .anyMatch(l -> Store.str(l).equals(location))).collect(Collectors.toList());
    }

    /** The people that [audiences] name (employee ids, visitors' entry-… and invite-…), the sender's office [loc] standing for an audience's unnamed location. */
    private List<String> audiencePeople(DataFetchingEnvironment env, List<Object> audiences, String loc) {
        List<String> to = new ArrayList<>();
        for (Object o : audiences) {
            Map<?, ?> a = (Map<?, ?>) o;
            Backend.list(a.get("employeeIdsSelectedByCreator")).forEach(x -> to.add(Store.str(x)));
            for (Object gid : Backend.list(a.get("employeeGroupsSelectedByCreator"))) {   // a group gone meanwhile is refused
                Backend.list(need("workplaceGroups", gid).get("memberIds")).forEach(x -> to.add(Store.str(x)));
            }
            to.addAll(people(env, String.valueOf(a.get("type")), a.get("locationId") != null ? Store.str(a.get("locationId")) : loc));
        }
        return to;
    }

    /** The entries signed in today at [location] and not yet signed out. */
    private List<Map<String, Object>> checkedIn(String location) {
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        return s.table("entries").stream().filter(e -> Objects.equals(location, Store.str(e.get("locationId")))
                && today.equals(day(e.get("signedInAt"))) && e.get("signedOutAt") == null).collect(Collectors.toList());
    }

    /**
     * The people an audience of [type] names at [location], each once: employee ids (at the office, at it by default,
     * checked in today and not out, holding a desk today, the sender), visitors' entries (signed in today and not out,
     * signed out today) and the invites of visitors expected today (by their entry once they have come).
     */
    private List<String> people(DataFetchingEnvironment env, String type, String location) {
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        return (switch (type.toLowerCase(Locale.ROOT)) {
            case "self" -> Stream.of(myEmployeeId(env));
            case "all_employees_at_location" -> employeesAt(location).stream().map(e -> Store.str(e.get("id")));
            case "all_employees_at_default_location" -> employeesAt(location).stream()
                    .filter(e -> Objects.equals(location, Store.str(e.get("defaultLocationId")))).map(e -> Store.str(e.get("id")));
            case "all_employees_checked_in" -> checkedIn(location).stream().filter(e -> e.get("userId") != null).map(e -> Store.str(e.get("employeeId")));
            case "all_employees_with_reservation" -> s.where("reservations", "locationId", location).stream()
                    .filter(r -> today.equals(day(r.get("startTime"))) && !"released".equals(r.get("status"))).map(r -> Store.str(r.get("employeeId")));
            case "all_visitors_checked_in" -> checkedIn(location).stream().filter(e -> e.get("userId") == null).map(e -> "entry-" + e.get("id"));
            case "all_visitors_signed_out" -> s.where("entries", "locationId", location).stream().filter(e -> e.get("userId") == null && today.equals(day(e.get("signedOutAt"))))
                    .map(e -> "entry-" + e.get("id"));
            case "all_visitors_with_reservation" -> s.where("invites", "locationId", location).stream()
                    .filter(i -> !Boolean.TRUE.equals(i.get("selfRegistration")) && today.equals(day(i.get("expectedArrivalTime"))))
                    .map(i -> i.get("entryId") != null ? "entry-" + i.get("entryId") : "invite-" + i.get("id"));
            default -> Stream.<String>empty();
        }).distinct().collect(Collectors.toList());
    }

    /** The sizes of the audiences at [location]. */
    private Map<String, Object> audience(DataFetchingEnvironment env, String location) {
        Function<String, Integer> n = type -> people(env, type, location).size();
        return map("locationId", location,
                "employeeAudienceCount", map("allEmployeesAtLocation", n.apply("all_employees_at_location"), "allEmployeesAtDefaultLocation",
                        n.apply("all_employees_at_default_location"), "allEmployeesCheckedIn", n.apply("all_employees_checked_in"),
                        "allEmployeesWithReservation", n.apply("all_employees_with_reservation"), "self", n.apply("self")),
                "visitorAudienceCount", map("allVisitorsCheckedIn", n.apply("all_visitors_checked_in"), "allVisitorsSignedOut",
                        n.apply("all_visitors_signed_out"), "allVisitorsWithReservation", n.apply("all_visitors_with_reservation")));
    }

    /** One recipient per employee the announcement went to, with a channel per sent channel. */
    private List<Map<String, Object>> recipients(Map<String, Object> a) {
        Map<?, ?> acks = a.get("acknowledged") instanceof Map<?, ?> m ? m : Map.of();
        // Only an announcement that asks its recipients to mark themselves safe has a safe flag (null otherwise).
        boolean asksSafe = Backend.list(a.get("actions")).stream().anyMatch(x -> "MARK_AS_SAFE".equalsIgnoreCase(String.valueOf(x)));
        List<Object> channels = Backend.list(a.get("channels"));
        if (channels.isEmpty()) {
            channels.add("push");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : Backend.list(a.get("recipientEmployeeIds"))) {
            Map<String, Object> e = s.byId("employees", id);
            if (e == null) {
                continue;
            }
            List<Object> cs = new ArrayList<>();
            for (Object c : channels) {
                String cid = a.get("id") + "-" + id + "-" + c;
                cs.add(map("id", cid, "channelName", String.valueOf(c).toUpperCase(Locale.ROOT), "status", "SENT", "failureMessage", null,
                        "failureReason", null, "markedAsSafe", "MARK_AS_SAFE".equalsIgnoreCase(String.valueOf(acks.get(cid))), "action", acks.get(cid)));
            }
            out.add(map("person", typed("Employee", e), "status", "SENT",
                    "markedAsSafe", asksSafe ? cs.stream().anyMatch(c -> Boolean.TRUE.equals(((Map<?, ?>) c).get("markedAsSafe"))) : null,
                    "channels", cs));
        }
        return out;
    }

    private static List<LocalDate> days(Object from, Object to) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate a = LocalDate.parse(day(from));
        LocalDate b = LocalDate.parse(day(to));
        for (LocalDate d = a; !d.isAfter(b) && out.size() < 370; d = d.plusDays(1)) {
            out.add(d);
        }
        return out;
    }

    /** My registration per day of the range at the location: my reservations, my registration invite, occupancy. */
    private List<Object> registrationDates(DataFetchingEnvironment env, String loc, Object from, Object to) {
        String me = myEmployeeId(env);
        Map<String, Object> location = s.byId("locations", loc);
        Object capacity = location == null ? null : location.get("capacity");
        List<Object> out = new ArrayList<>();
        for (LocalDate d : days(from, to)) {
            String date = d.toString();
            List<Map<String, Object>> dayRes = s.table("reservations").stream().filter(r -> Objects.equals(loc, Store.str(r.get("locationId")))
                    && date.equals(day(r.get("startTime"))) && !"released".equals(r.get("status"))).collect(Collectors.toList());
            List<Map<String, Object>> mine = dayRes.stream().filter(r -> Objects.equals(me, Store.str(r.get("employeeId"))))
                    .collect(Collectors.toList());
            Map<String, Object> invite = registration(me, loc, date);
            long people = s.table("invites").stream().filter(i -> Boolean.TRUE.equals(i.get("selfRegistration"))
                    && Objects.equals(loc, Store.str(i.get("locationId"))) && date.equals(day(i.get("expectedArrivalTime")))).count();
            out.add(map("id", loc + "-" + date, "date", date, "available", capacity == null
                            || people < ((Number) capacity).longValue(), "maxOccupancy", capacity, "peopleRegistered", people,
                    "hasRequiredDocumentApproval", invite == null || Backend.list(invite.get("userDocumentList")).stream()
                            .allMatch(document -> "approved".equals(((Map<?, ?>) document).get("documentApprovalStatusForLocation"))),
                    "requiredDocumentApprovalExpiresAt", null, "requiredDocumentMessage", null,
                    "reservations", mine, "reservation", mine.isEmpty() ? null : mine.get(0),
                    "screeningCard", invite != null ? invite : selfCertify(env, loc, date, true)));
        }
        return out;
    }

    /**
     * The prompt to register for [date] at [loc] (a SelfCertify card: the employee-centric flow's first field to send back
     * with the registration), or null when the signed-in employee is registered already or the location has no such flow.
     */
    private Map<String, Object> selfCertify(DataFetchingEnvironment env, String loc, String date) {
        return selfCertify(env, loc, date, false);
    }

    /** As above; [always]: a day of the week planner always has its card (without a flow, a prompt with no fields). */
    private Map<String, Object> selfCertify(DataFetchingEnvironment env, String loc, String date, boolean always) {
        String me = myEmployeeId(env);
        boolean registered = registration(me, loc, date) != null;
        Map<String, Object> flow = s.table("flows").stream().filter(f -> Objects.equals(Store.str(f.get("locationId")), loc)
                && Boolean.TRUE.equals(f.get("employeeCentric"))).findFirst().orElse(null);
        if (registered || flow == null && !always) {
            return null;
        }
        Map<String, Object> location = s.byId("locations", loc);
        Object capacity = location == null ? null : location.get("capacity");
        long people = s.table("invites").stream().filter(i -> Boolean.TRUE.equals(i.get("selfRegistration"))
                && Objects.equals(loc, Store.str(i.get("locationId"))) && date.equals(day(i.get("expectedArrivalTime")))).count();
        Map<String, Object> u = user(env);
        String at = date.equals(LocalDate.now(ZoneOffset.UTC).toString()) ? Instant.now().toString() : date + "T09:00:00Z";
        return map("__typename", "SelfCertify", "capacityReached", capacity != null && people >= ((Number) capacity).longValue(),
                "email", u.get("email"), "expectedArrivalTime", at, "fullName", u.get("formattedName"), "locationId", loc,
                "userData", flow == null ? List.of() : List.of(map("field", "flow", "value", flow.get("id"))));
    }

    /** The employee [me]'s registration (an employee-centric invite) at [loc] for [date], or null. */
    private Map<String, Object> registration(String me, String loc, String date) {
        return s.table("invites").stream().filter(i -> Objects.equals(me, Store.str(i.get("employeeId")))
                && Boolean.TRUE.equals(i.get("selfRegistration")) && Objects.equals(loc, Store.str(i.get("locationId")))
                && Objects.equals(date, day(i.get("expectedArrivalTime")))).findFirst().orElse(null);
    }

    /** Registers the signed-in employee for a day at a location (an employee-centric invite). */
    private Map<String, Object> selfInvite(DataFetchingEnvironment env, Map<String, Object> in) {
        String loc = Store.str(in.getOrDefault("locationId", in.get("location")));
        Object when = in.getOrDefault("expectedArrivalTime", in.get("startTime"));
        Map<String, Object> u = user(env);
        Map<String, Object> flow = s.table("flows").stream().filter(f -> Objects.equals(Store.str(f.get("locationId")), loc)
                && Boolean.TRUE.equals(f.get("employeeCentric"))).findFirst().orElse(null);
        return s.insert("invites", "Invite", map("locationId", loc, "employeeId", myEmployeeId(env), "expectedArrivalTime", when,
                "selfRegistration", true, "flowId", flow == null ? null : flow.get("id"),
                "visitor", map("fullName", u.get("formattedName"), "email", u.get("email"), "phoneNumber", u.get("phoneNumber"),
                        "avatarUrl", null), "approvalStatus", map("status", "approved"), "arrived", false, "isPresigned", true,
                "hostName", u.get("formattedName"), "userData", Backend.list(in.get("userData")).stream()   // input {identifier, value}, output FormField {field, value}
                        .map(d -> (Map<?, ?>) d).map(d -> map("field", d.containsKey("field") ? d.get("field") : d.get("identifier"), "value", d.get("value")))
                        .collect(Collectors.toList()), "additionalGuests", 0,
                "touchlessSignInPresenceRequired", false, "userDocumentList", List.of()));
    }

    /**
     * Reserves a desk for the times the invite asks (reservationStartTime/EndTime, a desk sheet's picked range), else
     * for the invite's day from its arrival, unless someone holds it then (adds an error instead).
     */
    private Map<String, Object> reserve(DataFetchingEnvironment env, String deskId, Map<String, Object> invite, List<Object> errors) {
        Map<String, Object> desk = need("desks", deskId);
        String date = day(invite.get("expectedArrivalTime"));
        Map<?, ?> asked = env.getArgument("invite") instanceof Map ? (Map<?, ?>) env.getArgument("invite") : Map.of();
        Object start = asked.get("reservationStartTime") != null ? asked.get("reservationStartTime") : invite.get("expectedArrivalTime");
        Object end = asked.get("reservationEndTime") != null ? asked.get("reservationEndTime") : date + "T23:59:59Z";
        if (held(deskId, start, end)) {
            errors.add(map("code", 409, "domain", "desk_reservation", "meta", List.of(map("key", "deskId", "value", deskId))));
            return null;
        }
        Map<String, Object> u = user(env);
        // A desk for a registration that has arrived is checked in with that arrival, as signInInvite checks in the one it names.
        Map<String, Object> e = s.byId("entries", invite.get("entryId"));
        return s.insert("reservations", "Reservation", map("deskId", deskId, "employeeId", myEmployeeId(env),
                "userId", u.get("id"), "userEmail", u.get("email"), "locationId", locationOfFloor(desk.get("floorId")),
                "inviteId", invite.get("id"), "startTime", start, "endTime", end, "isPartialDay", !String.valueOf(end).startsWith(date + "T23:59:59"),
                "checkInTime", e == null ? null : e.get("signedInAt"), "entryId", invite.get("entryId")));
    }

    /** A desk of the invite's office that the employee may book (bookable, or assigned to them) and nobody holds on its day, or null. */
    private String freeDesk(DataFetchingEnvironment env, Map<String, Object> invite) {
        String me = myEmployeeId(env);
        Object start = invite.get("expectedArrivalTime");
        Object end = day(start) + "T23:59:59Z";
        return s.table("desks").stream()
                .filter(d -> Objects.equals(locationOfFloor(d.get("floorId")), Store.str(invite.get("locationId"))))
                .filter(d -> d.get("assignedEmployeeId") == null ? Boolean.TRUE.equals(d.get("isAssignable"))
                        : Objects.equals(me, Store.str(d.get("assignedEmployeeId"))))
                .map(d -> Store.str(d.get("id"))).filter(d -> !held(d, start, end)).findFirst().orElse(null);
    }

    /** Whether someone holds the desk (a reservation not released) at some time between start and end. */
    private boolean held(String deskId, Object start, Object end) {
        return s.table("reservations").stream().anyMatch(r -> Objects.equals(Store.str(r.get("deskId")), deskId)
                && !"released".equals(r.get("status")) && overlaps(r.get("startTime"), r.get("endTime"), start, end));
    }

    private Map<String, Object> signIn(Map<String, Object> invite, Object method, Map<String, Object> user) {
        Map<String, Object> e = s.insert("entries", "Entry", map("locationId", invite.get("locationId"),
                "employeeId", invite.get("employeeId"), "userId", Boolean.TRUE.equals(invite.get("selfRegistration")) ? user.get("id") : null,
                "visitor", invite.get("visitor"), "signedInAt", Backend.now(), "signedInVia", method == null ? "mobile" : method,
                "flowId", invite.get("flowId"), "userData", invite.get("userData"), "isDelivery", false, "agreementRefused", false));
        invite.put("entryId", e.get("id"));
        invite.put("arrived", true);
        return e;
    }

    private Map<String, Object> event(Map<String, Object> in) {
        Object id = in.getOrDefault("calendarEventId", in.getOrDefault("eventId", in.get("id")));
        return need("calendarEvents", id);
    }

    /** Whether a seed beacon id and a ranged one ({major, minor} each) are the same beacon. */
    private static boolean sameBeacon(Object seed, Object ranged) {
        return seed instanceof Map<?, ?> a && ranged instanceof Map<?, ?> b
                && List.of("major", "minor").stream().allMatch(k -> a.get(k) instanceof Number x && b.get(k) instanceof Number y
                        && x.longValue() == y.longValue());
    }

    /** Minutes from now until the room's next calendar event starts, at most a day (1440) when none starts sooner. */
    private long minutesFree(Map<String, Object> room) {
        Instant now = Instant.now();
        return s.where("calendarEvents", "roomId", room.get("id")).stream()
                .filter(e -> !"cancelled".equals(e.get("state"))).map(e -> time(e.get("startDatetime")))
                .filter(t -> t != null && t.isAfter(now)).map(t -> java.time.Duration.between(now, t).toMinutes())
                .reduce(1440L, Math::min);
    }

    private Map<String, Object> roomBusy(Map<String, Object> room) {
        String now = Instant.now().toString();
        return s.where("calendarEvents", "roomId", room.get("id")).stream()
                .filter(e -> overlaps(e.get("startDatetime"), e.get("endDatetime"), now, now)).findFirst().orElse(null);
    }

    /** [doc] once the document sent answers every required field and attachment of its template; refused otherwise. */
    private Map<String, Object> requireComplete(DataFetchingEnvironment env, String templateId, java.util.function.Supplier<Map<String, Object>> doc) {
        Map<String, Object> template = need("userDocumentTemplates", templateId);
        List<Object> sent = new ArrayList<>();
        Backend.list(env.getArgument("signedBlobs")).forEach(b -> sent.add(b instanceof Map<?, ?> m ? Store.str(m.get("userDocumentTemplateAttachmentId")) : null));
        Backend.list(env.getArgument("inputFieldsData")).forEach(d -> sent.add(d instanceof Map<?, ?> m && m.get("value") != null ? m.get("identifier") : null));
        for (Object a : Backend.list(template.get("userDocumentTemplateAttachments"))) {
            Map<?, ?> m = (Map<?, ?>) a;
            if (Boolean.TRUE.equals(m.get("required")) && !sent.contains(Store.str(m.get("id")))) {
                throw new IllegalArgumentException("required attachment missing: " + m.get("title"));
            }
        }
        for (Object f : Backend.list(template.get("inputFields"))) {
            Map<?, ?> m = (Map<?, ?>) f;
            if (Boolean.TRUE.equals(m.get("required")) && !sent.contains(m.get("identifier"))) {
                throw new IllegalArgumentException("required field missing: " + m.get("title"));
            }
        }
        return doc.get();
    }

    private Map<String, Object> userDocument(DataFetchingEnvironment env, Map<String, Object> doc) {
        List<Object> attachments = new ArrayList<>();
        for (Object b : Backend.list(env.getArgument("signedBlobs"))) {
            Object blob = b instanceof Map<?, ?> m ? m.get("file") : b;   // {file: signed blob id, userDocumentTemplateAttachmentId}
            Map<String, Object> up = s.find("uploads", "signedBlobId", blob);
            if (up == null) {
                throw new IllegalArgumentException("no such upload");
            }
            attachments.add(map("id", s.newId(), "fileUrl", up.get("url"), "userDocumentTemplateAttachmentId",
                    b instanceof Map<?, ?> m ? m.get("userDocumentTemplateAttachmentId") : null));
        }
        doc.put("userDocumentAttachments", attachments);
        doc.put("inputFieldsData", Backend.list(env.getArgument("inputFieldsData")));
        doc.put("userDocumentLinks", List.of(map("approvalStatus", "pending")));
        doc.put("approvalStatus", "review");   // a sent document waits for the company's review
        return doc;
    }

    /**
     * The property pass hook (triggerUIHooksZone for "property_employee_access_mobile_credential_request"): for each
     * property (zoneIds) and employee (resourceIds) one invocation whose responseJSON is the pass, a QR code URL naming
     * both and an expiry at the end of the day at the property's office; an employee not of that office, or a property
     * or employee unknown, gets the hook's message and no QR code.
     */
    private List<Map<String, Object>> passRequest(DataFetchingEnvironment env) {
        List<Map<String, Object>> logs = new ArrayList<>();
        for (Object zone : Backend.list(env.getArgument("zoneIds"))) {
            Map<String, Object> property = s.byId("properties", zone);
            Map<String, Object> location = property == null ? null : s.byId("locations", property.get("locationId"));
            for (Object id : Backend.list(env.getArgument("resourceIds"))) {
                Map<String, Object> employee = s.byId("employees", id);
                Object pass;
                if (location == null || employee == null || !Backend.list(employee.get("locationIds")).contains(location.get("id"))) {
                    pass = map("message", "No access to property " + zone + " for employee " + id);
                } else {
                    java.time.ZoneId zoneId = java.time.ZoneId.of(String.valueOf(location.get("timezone")));
                    pass = map("qrCodeURL", g.backend().url() + "/passes/" + zone + "/" + id + "/qr.png",
                            "expirationDateISO", LocalDate.now(zoneId).plusDays(1).atStartOfDay(zoneId)
                                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")));
                }
                logs.add(map("id", "hook-" + zone + "-" + id, "clientId", "property-access", "clientName", "Building access",
                        "hookId", "property-pass", "triggerName", Backend.list(env.getArgument("triggerNames")).get(0),
                        "status", "success", "type", "JSON", "resourceType", "EMPLOYEE", "resourceId", id,
                        "responseJSON", Json.write(pass), "attachments", List.of()));
            }
        }
        return logs;
    }
}
