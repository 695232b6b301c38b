/*
 * Holds the same single enabled flag as EmployeeGroups, but as its own final class.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class EmployeeGroups1 {
    public final boolean enabled;

    public EmployeeGroups1(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmployeeGroups1)) return false;
        EmployeeGroups1 that = (EmployeeGroups1) other;
        return this.enabled == that.enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        // The printed label includes the 1 suffix, which tells it apart from EmployeeGroups in
        // logs.
        return ComposeHelpers.appendBooleanAndClose(new StringBuilder("EmployeeGroups1(enabled="), this.enabled, ")");
    }
}
