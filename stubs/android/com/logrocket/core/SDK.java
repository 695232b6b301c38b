// Stand-in for the LogRocket session-recording SDK (com.logrocket:logrocket, served only from the
// vendor's own repository, not Maven Central): nothing is uploaded; tracked events are kept in memory.
package com.logrocket.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** Entry point of the SDK: records custom events for the current session. */
public final class SDK {
    private static final List<CustomEventBuilder> trackedEvents = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> taggedPages = Collections.synchronizedList(new ArrayList<>());
    private static volatile String userId;
    private static volatile Map<String, String> userTraits = Collections.emptyMap();
    private static volatile boolean recording;

    private SDK() {
    }

    public static void track(CustomEventBuilder event) {
        trackedEvents.add(event);
    }

    /** Ends the current session (a new one starts with {@link #startNewSession()}). */
    public static void shutdown() {
        recording = false;
    }

    /** Ends the current session and starts a clean one; the future tells whether it started. */
    public static Future<Boolean> startNewSession() {
        recording = true;
        return CompletableFuture.completedFuture(true);
    }

    public static void identify(String id) {
        identify(id, Collections.emptyMap());
    }

    /** Associates the session with a user and their traits. */
    public static void identify(String id, Map<String, String> traits) {
        userId = id;
        userTraits = new LinkedHashMap<>(traits);
    }

    /** Marks a screen change in the session. */
    public static void tagPage(String page) {
        taggedPages.add(page);
    }
}
