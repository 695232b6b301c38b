/*
 * Holds a single final enabled flag compared by value, and hashCode and toString come from that
 * flag alone.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class Ticketing {

    public final boolean enabled;

    public Ticketing(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        // A null argument fails the instanceof test and yields false without a cast.
        if (!(o instanceof Ticketing)) return false;
        Ticketing ticketing = (Ticketing) o;
        return this.enabled == ticketing.enabled;
    }

    @Override public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override public final String toString() {
        return ComposeHelpers.appendField(new StringBuilder("Ticketing(enabled="), enabled, ")");
    }
}
