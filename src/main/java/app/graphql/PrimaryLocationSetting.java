/*
 * Immutable holder of one enabled flag; equality, hashing and the PrimaryLocation(enabled=...)
 * text depend only on that flag.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class PrimaryLocationSetting {
    public final boolean enabled;

    public PrimaryLocationSetting(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrimaryLocationSetting)) {
            return false;
        }
        return this.enabled == ((PrimaryLocationSetting) other).enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PrimaryLocation(enabled=");
        return ComposeHelpers.appendBoolean(sb, this.enabled, ")");
    }
}
