/*
 * Immutable holder of one enabled flag; equality, hashing and the Booking(enabled=...) text depend
 * only on that flag.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class BookingSetting {
    public final boolean enabled;

    public BookingSetting(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookingSetting)) {
            return false;
        }
        return this.enabled == ((BookingSetting) other).enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Booking(enabled=");
        return ComposeHelpers.appendBoolean(sb, this.enabled, ")");
    }
}
