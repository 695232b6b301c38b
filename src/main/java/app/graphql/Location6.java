/*
 * Immutable holder of a raw connectedProperties list; equality and hash are delegated to that
 * list.
 */
package app.graphql;

import java.util.ArrayList;

import app.format.CollectionFormatter;
public final class Location6 {
    /**
     * Because this is a raw ArrayList, element types are not checked at compile time. The inner
     * comparison uses ArrayList.equals, which matches equal elements in the same order.
     */
    public final ArrayList connectedProperties;

    public Location6(ArrayList connectedProperties) {
        this.connectedProperties = connectedProperties;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Location6)) return false;
        Location6 location6 = (Location6) other;
        return this.connectedProperties.equals(location6.connectedProperties);
    }

    public int hashCode() {
        return this.connectedProperties.hashCode();
    }

    public String toString() {
        return CollectionFormatter.appendValueAndClose(new StringBuilder("Location(connectedProperties="), this.connectedProperties, ")");
    }
}
