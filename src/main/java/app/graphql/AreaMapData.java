/*
 * Wraps a list of floors; equals and hashCode delegate to the list, so instances match when the
 * lists hold equal elements in the same order.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;

public final class AreaMapData {
    public final ArrayList floors;

    public AreaMapData(ArrayList floors) {
        this.floors = floors;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AreaMapData)) {
            return false;
        }
        // A null floors list here throws NullPointerException; a null list on the other side only
        // yields false.
        return this.floors.equals(((AreaMapData) other).floors);
    }

    public final int hashCode() {
        return this.floors.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AreaMap(floors=");
        return CollectionFormatter.formatCollection(sb, this.floors, ")");
    }
}
