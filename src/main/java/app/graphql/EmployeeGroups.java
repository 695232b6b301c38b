/*
 * Immutable holder with a boolean value; its only state is the enabled field.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class EmployeeGroups {
    public final boolean enabled;

    public EmployeeGroups(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        // An EmployeeGroups1 with the same flag is still unequal here, because the instanceof test
        // rejects every other class.
        if (!(other instanceof EmployeeGroups)) return false;
        EmployeeGroups that = (EmployeeGroups) other;
        return this.enabled == that.enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return ComposeHelpers.appendBooleanAndClose(new StringBuilder("EmployeeGroups(enabled="), this.enabled, ")");
    }
}
