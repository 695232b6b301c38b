/*
 * Holds one enabled flag as an immutable value.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class EmployeeDirectory {
    public final boolean enabled;

    public EmployeeDirectory(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmployeeDirectory)) return false;
        EmployeeDirectory that = (EmployeeDirectory) other;
        // Returns false for null and for any other class, including other classes that hold the
        // same single flag.
        return this.enabled == that.enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return ComposeHelpers.appendBooleanAndClose(new StringBuilder("EmployeeDirectory(enabled="), this.enabled, ")");
    }
}
