// Backend stand-in: the app's GraphQL and REST server on 127.0.0.1, started in-process by tests and the start class.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement for the app's backend: GraphQL at {@link #graphqlUrl()} (POST /a/graphql) and the
 * REST endpoints of the app's Retrofit interfaces, over data loaded from backend/seed.json. Every call needs a
 * valid bearer token, except the sign-in calls, which take the app's client credentials (HTTP Basic).
 * <pre>
 *   try (Backend backend = Backend.start()) { String url = backend.url(); ... }
 * </pre>
 */
public final class Backend implements AutoCloseable {
    private static final Pattern SSO_CHECK = Pattern.compile("/a/auth/ssocheck/(.+)");
    private static final Pattern UPLOAD = Pattern.compile("/uploads/([A-Za-z0-9_-]+)");
    private static final Pattern SAML = Pattern.compile("/a/saml/auth/([^/]+)");
    private static final Pattern DELIVERY_IMAGE = Pattern.compile("/a/deliveries/api/v2/deliveries/([^/]+)/image");
    private static final Pattern VFD_JOIN = Pattern.compile("/api/v3/vfd-sessions/([^/]+)/join");
    private static final Pattern FLOOR_PLAN = Pattern.compile("/(floors/[^/]+\\.png)");

    private final HttpServer server;
    private final ExecutorService executor;
    final Store store;
    final Auth auth = new Auth();
    private final Graph graph;
    /** Uploaded bytes by key, with their content type. */
    final Map<String, Object[]> uploads = new LinkedHashMap<>();
    private String status = "operational";

    private Backend(Store store, int port) throws IOException {
        this.store = store;
        this.graph = new Graph(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with the seed data on a free port of 127.0.0.1. */
    public static Backend start() {
        return start(0);
    }

    /** Starts a server with the seed data on the given port of 127.0.0.1 (0: a free one). */
    public static Backend start(int port) {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            return new Backend(Store.load(in), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base URL, e.g. http://127.0.0.1:40123 (the REST paths start from here). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Where the app's Apollo client posts its operations. */
    public String graphqlUrl() {
        return url() + "/a/graphql";
    }

    /** The URL the app's status page check reads. */
    public String statusPageCheckUrl() {
        return url() + "/status/component";
    }

    /** The app's OAuth client id (sent with the client secret as HTTP Basic on sign-in calls). */
    public String clientId() {
        return String.valueOf(store.single("client").get("id"));
    }

    public String clientSecret() {
        return String.valueOf(store.single("client").get("secret"));
    }

    /** The code of the last magic-link email sent to this address, or null. */
    public synchronized String lastMagicCode(String email) {
        return auth.lastCode.get(email.toLowerCase(Locale.ROOT));
    }

    /** The token of the last password-reset email sent to this address, or null. */
    public synchronized String lastPasswordResetToken(String email) {
        return auth.lastReset.get(email.toLowerCase(Locale.ROOT));
    }

    /** Signs a seed user in directly and returns the token response (access_token, refresh_token ...). */
    public synchronized Map<String, Object> signIn(String email) {
        Map<String, Object> user = store.find("users", "email", email);
        if (user == null) {
            throw new IllegalArgumentException("no user " + email);
        }
        return auth.tokenResponse(auth.issue(String.valueOf(user.get("id"))), companyId());
    }

    /** Moves the server's clock on, so that tokens expire in tests. */
    public synchronized void advanceClock(Duration by) {
        auth.clockShiftMillis += by.toMillis();
    }

    /** Sets how long new access tokens live. */
    public synchronized void setAccessTokenLifetime(Duration lifetime) {
        auth.accessLifetime = lifetime;
    }

    /** Sets the status page's component status (operational, under_maintenance, major_outage ...). */
    public synchronized void setStatus(String status) {
        this.status = status;
    }

    /**
     * Turns one feature of the feature config on or off (touchlessSignIn ...; a section's feature by its path, as
     * communications.takeovers), as an admin would in the dashboard.
     */
    @SuppressWarnings("unchecked")
    public synchronized void setFeature(String name, boolean enabled) {
        Map<String, Object> section = store.single("featureConfig");
        String[] path = name.split("\\.");
        for (int i = 0; i < path.length - 1; i++) section = (Map<String, Object>) section.get(path[i]);
        section.put(path[path.length - 1], new LinkedHashMap<>(Map.of("enabled", enabled)));
    }

    /** Turns the organisation's SAML sign-in on (enabled and required) or off, as an admin would. */
    public synchronized void setSamlRequired(boolean required) {
        store.single("organization").put("samlEnabled", required);
        store.single("organization").put("samlRequired", required);
    }

    /**
     * Turns pre-registration on or off for the visitors invited to a location from then on, as an admin would in the
     * dashboard: each new invite there carries its visitor's pre-registration link.
     */
    public synchronized void setPreregistration(String locationId, boolean required) {
        store.byId("locations", locationId).put("preregistrationRequired", required);
    }

    /** Adds an employee of one office (no app account, signed in where [signedIn]), as an admin would in the dashboard; returns its row. */
    public synchronized Map<String, Object> addEmployee(String name, String email, String locationId, boolean signedIn) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", name);
        row.put("email", email);
        row.put("defaultLocationId", locationId);
        row.put("locationIds", List.of(locationId));
        row.put("hideFromEmployeeSchedule", false);
        row.put("signInStatus", signedIn);
        return store.insert("employees", "Employee", row);
    }

    /** Sets (or, with null, clears) an employee's primary office, as an admin would in the dashboard. */
    public synchronized void setDefaultLocation(String email, String locationId) {
        store.table("employees").stream().filter(e -> email.equals(e.get("email"))).forEach(e -> e.put("defaultLocationId", locationId));
    }

    /**
     * Books a desk for the whole of today (UTC) for an employee, as an admin would in the dashboard: the reservation
     * carries the user of the employee's app account, or none where the employee has no account, and, as the app's own
     * bookings do, the employee's registration for that day at the desk's office (made for it where there is none).
     */
    public synchronized void bookDesk(String email, String deskId) {
        bookDesk(email, deskId, java.time.LocalDate.now(java.time.ZoneOffset.UTC));
    }

    /** Books a desk for the whole of [day] (UTC) for an employee, as {@link #bookDesk(String, String)} does for today. */
    public synchronized void bookDesk(String email, String deskId, java.time.LocalDate day) {
        bookDesk(email, deskId, day + "T00:00:00Z", day + "T23:59:59Z");
    }

    /** Books a desk for an employee from [start] to [end] (ISO instants), as {@link #bookDesk(String, String)} does for a whole day. */
    public synchronized void bookDesk(String email, String deskId, String start, String end) {
        Map<String, Object> employee = store.find("employees", "email", email);
        Map<String, Object> user = store.find("users", "email", email);
        Map<String, Object> floor = store.byId("floors", store.byId("desks", deskId).get("floorId"));
        String day = start.substring(0, 10);
        Map<String, Object> invite = store.table("invites").stream().filter(i -> Boolean.TRUE.equals(i.get("selfRegistration"))
                && Store.str(employee.get("id")).equals(Store.str(i.get("employeeId"))) && Store.str(floor.get("locationId")).equals(Store.str(i.get("locationId")))
                && String.valueOf(i.get("expectedArrivalTime")).startsWith(day)).findFirst().orElseGet(() -> registration(employee, floor.get("locationId"), day));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("inviteId", invite.get("id"));
        row.put("deskId", deskId);
        row.put("employeeId", employee.get("id"));
        row.put("userId", user == null ? null : user.get("id"));
        row.put("userEmail", email);
        row.put("locationId", floor.get("locationId"));
        row.put("startTime", start);
        row.put("endTime", end);
        row.put("isPartialDay", !start.endsWith("T00:00:00Z") || !end.endsWith("T23:59:59Z"));
        store.insert("reservations", "Reservation", row);
    }

    /** A new approved registration of the employee for the day at the location, as the app's registration makes one. */
    private Map<String, Object> registration(Map<String, Object> employee, Object locationId, String day) {
        Map<String, Object> flow = store.table("flows").stream().filter(f -> Store.str(locationId).equals(Store.str(f.get("locationId")))
                && Boolean.TRUE.equals(f.get("employeeCentric"))).findFirst().orElse(null);
        Map<String, Object> visitor = new LinkedHashMap<>();
        visitor.put("fullName", employee.get("name"));
        visitor.put("email", employee.get("email"));
        visitor.put("phoneNumber", employee.get("phoneNumber"));
        visitor.put("avatarUrl", null);
        Map<String, Object> invite = new LinkedHashMap<>();
        invite.put("locationId", locationId);
        invite.put("employeeId", employee.get("id"));
        invite.put("expectedArrivalTime", day + "T00:00:00Z");
        invite.put("selfRegistration", true);
        invite.put("flowId", flow == null ? null : flow.get("id"));
        invite.put("visitor", visitor);
        invite.put("approvalStatus", new LinkedHashMap<>(Map.of("status", "approved")));
        invite.put("arrived", false);
        invite.put("isPresigned", true);
        invite.put("hostName", employee.get("name"));
        invite.put("userData", new ArrayList<>());
        invite.put("additionalGuests", 0);
        invite.put("touchlessSignInPresenceRequired", false);
        invite.put("userDocumentList", new ArrayList<>());
        return store.insert("invites", "Invite", invite);
    }

    /**
     * Adds [count] employees ("Colleague 1" ...) at an announcement's location, as an admin would in the dashboard, and
     * counts them among the announcement's recipients, as if it had been sent to them too (a sent log of more pages).
     */
    public synchronized void addRecipients(String announcementId, int count) {
        Map<String, Object> announcement = store.byId("announcements", announcementId);
        List<Object> recipients = list(announcement.get("recipientEmployeeIds"));
        for (int i = 1; i <= count; i++) {
            Map<String, Object> row = addEmployee("Colleague " + i, "colleague" + i + "@northwind.example", Store.str(announcement.get("locationId")), false);
            row.put("phoneNumber", String.format(Locale.ROOT, "+1555020%04d", i));
            recipients.add(row.get("id"));
        }
        announcement.put("recipientEmployeeIds", recipients);
    }

    /** The bytes stored under an upload key, or null. */
    public synchronized byte[] upload(String key) {
        Object[] u = uploads.get(key);
        return u == null ? null : (byte[]) u[0];
    }

    /** A copy of the rows of one table of the in-memory data (tickets, userDocuments ...), for tests to check what was stored. */
    public synchronized List<Map<String, Object>> rows(String table) {
        store.roll();
        return store.table(table).stream().<Map<String, Object>>map(LinkedHashMap::new).collect(java.util.stream.Collectors.toList());
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server alone: {@code java -cp ... backend.Backend [port]}. */
    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + b.url() + " (GraphQL " + b.graphqlUrl() + ", client "
                + b.clientId() + ":" + b.clientSecret() + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(b::close));
        Thread.currentThread().join();
    }

    String companyId() {
        return String.valueOf(store.single("organization").get("id"));
    }

    // ---- HTTP ----

    /** A handled response: status, content type and body. */
    record Reply(int status, String type, byte[] body) {
        static Reply json(int status, Object value) {
            return new Reply(status, "application/json", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply error(int status, String message) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("errors", List.of(Map.of("status", String.valueOf(status), "detail", message)));
            return json(status, e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                store.roll();
                reply = route(ex, body);
            }
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        byte[] out = reply.body() == null ? new byte[0] : reply.body();
        if (reply.status() == 302) {   // a redirect: the body is where to
            ex.getResponseHeaders().set("Location", new String(out, StandardCharsets.UTF_8));
            out = new byte[0];
        }
        ex.sendResponseHeaders(reply.status(), out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(HttpExchange ex, byte[] body) {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String authz = ex.getRequestHeaders().getFirst("Authorization");
        Auth.Session session = auth.bearer(authz);
        boolean client = Auth.client(authz, clientId(), clientSecret());
        String text = new String(body, StandardCharsets.UTF_8);
        Matcher m;

        if (path.equals("/a/graphql") || path.equals("/graphql")) {
            if (!method.equals("POST")) {
                return Reply.error(405, "POST only");
            }
            Map<String, Object> user = session == null ? null : store.byId("users", session.userId);
            Map<String, Object> request = Json.parseObject(text);
            String doc = String.valueOf(request.get("query"));
            if (user == null && !(client && doc.contains("addUser"))) {
                return Reply.error(401, "sign in first");
            }
            return Reply.json(200, graph.execute(request, user));
        }
        if ((m = UPLOAD.matcher(path)).matches()) {
            if (method.equals("PUT")) {
                Map<String, Object> row = store.find("uploads", "key", m.group(1));
                if (row == null) {
                    return Reply.error(404, "no such upload");
                }
                uploads.put(m.group(1), new Object[] {body, ex.getRequestHeaders().getFirst("Content-Type")});
                row.put("uploaded", true);
                return new Reply(200, "text/plain", new byte[0]);
            }
            Object[] u = uploads.get(m.group(1));
            return u == null ? Reply.error(404, "no such upload") : new Reply(200, String.valueOf(u[1]), (byte[]) u[0]);
        }
        if (path.startsWith("/status/")) {
            return Reply.json(200, Map.of("component", Map.of("status", status)));
        }

        if ((m = SAML.matcher(path)).matches()) {
            return samlSignIn(m.group(1), query.get("email"));
        }

        // sign-in calls: client credentials or a session
        if (path.startsWith("/a/auth/v0/") && !client) {
            return Reply.error(401, "client credentials required");
        }
        if (path.equals("/a/auth/v0/token") && method.equals("POST")) {
            return token(query, text);
        }
        if (path.equals("/a/auth/v0/revoke") && method.equals("POST")) {
            auth.revoke(query.get("refresh_token") != null ? query.get("refresh_token") : query.get("token"));
            return new Reply(200, "application/json", new byte[0]);
        }
        if ((m = SSO_CHECK.matcher(path)).matches()) {
            if (!client && session == null) {
                return Reply.error(401, "client credentials required");
            }
            return Reply.json(200, ssoCheck(URLDecoder.decode(m.group(1), StandardCharsets.UTF_8)));
        }
        if (path.equals("/api/v2/users/search") || path.equals("/a/auth/v0/magic-link")) {
            if (!client && session == null) {
                return Reply.error(401, "client credentials required");
            }
            String email = email(query, text);
            Map<String, Object> user = email == null ? null : store.find("users", "email", email);
            if (user == null) {
                return Reply.error(404, "no user with this email");
            }
            auth.magicCode(email);
            return new Reply(200, "application/json", new byte[0]);
        }
        if (path.equals("/a/auth/v0/password-reset")) {
            String email = email(query, text);
            if (email != null && store.find("users", "email", email) != null) {
                auth.lastReset.put(email.toLowerCase(Locale.ROOT), auth.secret(12));
            }
            return new Reply(204, "application/json", new byte[0]);
        }

        // everything else needs a signed-in user
        Map<String, Object> user = session == null ? null : store.byId("users", session.userId);
        if (user == null) {
            return Reply.error(401, "sign in first");
        }
        if (path.equals("/a/deliveries/api/v2/perform-matches") && method.equals("POST")) {
            return Reply.json(200, Rest.performMatch(this, query.get("delivery-area"), Json.parseObject(text)));
        }
        if ((m = DELIVERY_IMAGE.matcher(path)).matches()) {
            return Rest.deliveryImage(this, m.group(1), body, ex.getRequestHeaders().getFirst("Content-Type"));
        }
        if (path.equals("/api/v3/vfd-sessions") && method.equals("POST")) {
            return Reply.json(201, Rest.createVfdSession(this, user, Json.parseObject(text)));
        }
        if ((m = VFD_JOIN.matcher(path)).matches()) {
            return Rest.joinVfdSession(this, user, m.group(1));
        }
        if ((m = FLOOR_PLAN.matcher(path)).matches()) {
            return floorPlan(m.group(1));
        }
        if (path.equals("/a/maps/api/v2/live-map")) {
            return Reply.json(200, Rest.liveMap(this, query));
        }
        return Reply.error(404, "no such endpoint: " + method + " " + path);
    }

    /** Where the app fetches the floor plan that a floor names (its rasterImage, e.g. floors/301.png), or null. */
    String floorPlanUrl(Object plan) {
        return plan == null ? null : url() + "/" + plan;
    }

    /** The plan of a seeded floor that names one: the same placeholder for each, a light floor on a white ground. */
    private Reply floorPlan(String plan) {
        if (store.find("floors", "rasterImage", plan) == null) {
            return Reply.error(404, "no floor has this plan");
        }
        try (InputStream in = Backend.class.getResourceAsStream("/backend/floor-plan.png")) {
            return new Reply(200, "image/png", in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Reply token(Map<String, String> query, String text) {
        String grant = query.getOrDefault("grant_type", "");
        String company = companyId();
        switch (grant) {
            case "authorization_code" -> {
                String email = auth.redeem(query.get("code"));
                Map<String, Object> user = email == null ? null : store.find("users", "email", email);
                if (user == null) {
                    return Reply.error(404, "invalid or used code");
                }
                return Reply.json(200, auth.tokenResponse(auth.issue(String.valueOf(user.get("id"))), company));
            }
            case "password" -> {
                Map<String, Object> b = Json.parseObject(text);
                Map<String, Object> user = store.find("users", "email", b.get("username"));
                if (user == null) {
                    return Reply.error(404, "no user with this email");
                }
                if (user.get("password") == null || !user.get("password").equals(b.get("password"))) {
                    return Reply.error(401, "wrong password");
                }
                return Reply.json(200, auth.tokenResponse(auth.issue(String.valueOf(user.get("id"))), company));
            }
            case "refresh_token" -> {
                Auth.Session s = auth.refresh(query.get("refresh_token"));
                return s == null ? Reply.error(401, "invalid refresh token") : Reply.json(200, auth.tokenResponse(s, company));
            }
            default -> {
                return Reply.error(400, "unsupported grant_type " + grant);
            }
        }
    }

    /**
     * The organisation's SAML sign-in page, as the browser opens it: the identity provider here takes the address
     * the person signs in with as ?email= and sends the browser back to the app with a one-time sign-in code
     * (the app's envoy://auth link, which it swaps for tokens).
     */
    private Reply samlSignIn(String organizationId, String email) {
        Map<String, Object> org = store.single("organization");
        if (!String.valueOf(org.get("id")).equals(organizationId) || !Boolean.TRUE.equals(org.get("samlEnabled"))) {
            return Reply.error(404, "no SAML sign-in for this organization");
        }
        if (email == null || store.find("users", "email", email) == null) {
            return Reply.error(403, "not a member of this organization");
        }
        String link = "envoy://auth?code=" + auth.magicCode(email) + "&email=" + java.net.URLEncoder.encode(email, StandardCharsets.UTF_8);
        return new Reply(302, "text/plain", link.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers by the email's user and its domain's organisation (SAML settings). */
    private Map<String, Object> ssoCheck(String email) {
        Map<String, Object> user = store.find("users", "email", email);
        Map<String, Object> org = store.single("organization");
        String domain = email.substring(email.indexOf('@') + 1);
        boolean orgDomain = domain.equalsIgnoreCase(String.valueOf(org.get("domain")));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user_exists", user != null);
        r.put("user_confirmed", user != null && !Boolean.FALSE.equals(user.get("confirmed")));
        r.put("organization_id", orgDomain ? org.get("id") : null);
        r.put("saml_enabled", orgDomain && Boolean.TRUE.equals(org.get("samlEnabled")));
        r.put("saml_required", orgDomain && Boolean.TRUE.equals(org.get("samlRequired")));
        return r;
    }

    private static String email(Map<String, String> query, String text) {
        if (query.get("email") != null) {
            return query.get("email");
        }
        Object e = text.isBlank() ? null : Json.parseObject(text).get("email");
        return e == null ? null : String.valueOf(e);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) {
            return m;
        }
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? p : p.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static String now() {
        return Instant.ofEpochMilli(System.currentTimeMillis()).toString();
    }

    static List<Object> list(Object o) {
        return o instanceof List<?> l ? new ArrayList<>(l) : new ArrayList<>();
    }
}
