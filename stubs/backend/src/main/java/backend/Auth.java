// Backend stand-in: sign-in state of the stand-in server (client credentials, magic-link codes, OAuth tokens).
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Tokens expire by the server's clock, which tests may move on; refreshing rotates both tokens. */
final class Auth {
    /** One signed-in session: the user's row id and the current token pair. */
    static final class Session {
        final String userId;
        String access;
        String refresh;
        long accessExpires;
        long refreshExpires;

        Session(String userId) {
            this.userId = userId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    /** Code (as sent in the email's link) to the email it was sent to. */
    private final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    final Map<String, String> lastReset = new HashMap<>();
    Duration accessLifetime = Duration.ofHours(1);
    Duration refreshLifetime = Duration.ofDays(30);
    long clockShiftMillis;

    long now() {
        return System.currentTimeMillis() + clockShiftMillis;
    }

    String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Records the code that the magic-link email would carry. */
    String magicCode(String email) {
        String code = secret(12);
        codes.put(code, email.toLowerCase());
        lastCode.put(email.toLowerCase(), code);
        return code;
    }

    /** The email whose code this is; a code works once. */
    String redeem(String code) {
        return code == null ? null : codes.remove(code);
    }

    Session issue(String userId) {
        Session s = new Session(userId);
        rotate(s);
        return s;
    }

    private void rotate(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
        s.access = secret(24);
        s.refresh = secret(24);
        s.accessExpires = now() + accessLifetime.toMillis();
        s.refreshExpires = now() + refreshLifetime.toMillis();
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
    }

    Session refresh(String refreshToken) {
        Session s = refreshToken == null ? null : byRefresh.get(refreshToken);
        if (s == null || s.refreshExpires < now()) {
            return null;
        }
        rotate(s);
        return s;
    }

    boolean revoke(String token) {
        Session s = token == null ? null : byRefresh.getOrDefault(token, byAccess.get(token));
        if (s == null) {
            return false;
        }
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
        return true;
    }

    /** The session of an "Authorization: Bearer ..." header while its access token is unexpired. */
    Session bearer(String header) {
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        Session s = byAccess.get(header.substring(7).trim());
        return s == null || s.accessExpires < now() ? null : s;
    }

    /** Whether an "Authorization: Basic ..." header carries the app's client id and secret. */
    static boolean client(String header, String clientId, String clientSecret) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return false;
        }
        try {
            String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            return pair.equals(clientId + ":" + clientSecret);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    Map<String, Object> tokenResponse(Session s, String companyId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", s.access);
        m.put("company_id", companyId);
        m.put("expires_in", (int) accessLifetime.toSeconds());
        m.put("refresh_token", s.refresh);
        m.put("refresh_token_expires_in", (int) refreshLifetime.toSeconds());
        m.put("token_type", "Bearer");
        return m;
    }
}
