/*
 * Immutable holder of one enabled flag; equality, hashing and the AutoAssignment(enabled=...) text
 * all depend on that flag alone.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class AutoAssignmentSetting {
    public final boolean enabled;

    public AutoAssignmentSetting(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AutoAssignmentSetting)) {
            return false;
        }
        return this.enabled == ((AutoAssignmentSetting) other).enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal flags always hash
        // alike.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AutoAssignment(enabled=");
        return ComposeHelpers.appendBoolean(sb, this.enabled, ")");
    }
}
