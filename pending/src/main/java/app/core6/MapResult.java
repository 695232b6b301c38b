/*
 * Outcome exposing a Map through values; both constructors store the given reference.
 */
package app.core6;

import java.util.Map;

public final class MapResult implements Outcome {
    public final Map values;

    public MapResult(String name, Map map) {
        this.values = map;
    }

    public MapResult(Map map) {
        this.values = map;
    }
}
