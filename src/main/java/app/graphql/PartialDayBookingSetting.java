/*
 * Immutable holder of one enabled flag; equality, hashing and the PartialDayBooking(enabled=...)
 * text depend only on that flag.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class PartialDayBookingSetting {
    public final boolean enabled;

    public PartialDayBookingSetting(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartialDayBookingSetting)) {
            return false;
        }
        return this.enabled == ((PartialDayBookingSetting) obj).enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PartialDayBooking(enabled=");
        return ComposeHelpers.appendBoolean(sb, this.enabled, ")");
    }
}
