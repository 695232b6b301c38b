// Stand-in for the LogRocket session-recording SDK (com.logrocket:logrocket, served only from the
// vendor's own repository, not Maven Central): nothing is uploaded; tracked events are kept in memory.
package com.logrocket.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Entry point of the SDK: records custom events for the current session. */
public final class SDK {
    private static final List<CustomEventBuilder> trackedEvents = Collections.synchronizedList(new ArrayList<>());

    private SDK() {
    }

    public static void track(CustomEventBuilder event) {
        trackedEvents.add(event);
    }

    /** The events tracked so far in this process. */
    public static List<CustomEventBuilder> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }
}
