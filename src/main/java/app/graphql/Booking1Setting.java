/*
 * Immutable holder of one enabled flag; equality, hashing and the Booking1(enabled=...) text
 * depend only on that flag.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class Booking1Setting {
    public final boolean enabled;

    public Booking1Setting(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Booking1Setting)) {
            return false;
        }
        return this.enabled == ((Booking1Setting) obj).enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Booking1(enabled=");
        return ComposeHelpers.appendBoolean(sb, this.enabled, ")");
    }
}
