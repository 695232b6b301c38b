// Stand-in for the LogRocket session-recording SDK (com.logrocket:logrocket, served only from the
// vendor's own repository, not Maven Central): the custom event builder, with the members the app calls.
package com.logrocket.core;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A custom event: its name and its properties, each a list of doubles, strings or booleans. */
public class CustomEventBuilder {
    private final String eventName;
    private final Map<String, List<?>> properties = new LinkedHashMap<>();

    public CustomEventBuilder(String eventName) {
        this.eventName = eventName;
    }

    public CustomEventBuilder put(String key, Double... values) {
        properties.put(key, Arrays.asList(values));
        return this;
    }

    public CustomEventBuilder put(String key, String... values) {
        properties.put(key, Arrays.asList(values));
        return this;
    }

    public CustomEventBuilder put(String key, Boolean... values) {
        properties.put(key, Arrays.asList(values));
        return this;
    }
}
