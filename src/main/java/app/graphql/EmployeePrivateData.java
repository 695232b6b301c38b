/*
 * Immutable object whose whole state is one enabled flag.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class EmployeePrivateData {
    public final boolean enabled;

    public EmployeePrivateData(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmployeePrivateData)) return false;
        EmployeePrivateData that = (EmployeePrivateData) other;
        // Flags are compared with ==, so equality, and therefore hashCode, depends on nothing
        // else.
        return this.enabled == that.enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return ComposeHelpers.appendBooleanAndClose(new StringBuilder("EmployeePrivateData(enabled="), this.enabled, ")");
    }
}
