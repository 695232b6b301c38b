/*
 * Immutable wrapper around a list of Floor4 values; its equality, hash and text all come from that
 * list.
 */
package app.graphql;

import java.util.ArrayList;

import app.format.CollectionFormatter;
public final class AreaMap3 {
    public final java.util.List<Floor4> floors;

    public AreaMap3(java.util.List<Floor4> floors) {
        this.floors = floors;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AreaMap3)) return false;
        AreaMap3 areaMap3 = (AreaMap3) other;
        // List equality is order-sensitive, and a null floors list makes equals and hashCode throw
        // NullPointerException.
        return this.floors.equals(areaMap3.floors);
    }

    public int hashCode() {
        return this.floors.hashCode();
    }

    public String toString() {
        return CollectionFormatter.appendValueAndClose(new StringBuilder("AreaMap(floors="), this.floors, ")");
    }
}
