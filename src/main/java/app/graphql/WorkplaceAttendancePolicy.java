/*
 * Immutable single-flag value recording whether the enabled field is set.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class WorkplaceAttendancePolicy {
    public final boolean enabled;

    public WorkplaceAttendancePolicy(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WorkplaceAttendancePolicy)) return false;
        WorkplaceAttendancePolicy that = (WorkplaceAttendancePolicy) other;
        // Equality rests on the flag alone, so every instance equals either new
        // WorkplaceAttendancePolicy(true) or new WorkplaceAttendancePolicy(false).
        return this.enabled == that.enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return ComposeHelpers.appendBooleanAndClose(new StringBuilder("WorkplaceAttendancePolicy(enabled="), this.enabled, ")");
    }
}
