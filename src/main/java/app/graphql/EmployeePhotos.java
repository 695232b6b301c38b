/*
 * Wraps one enabled flag in an immutable value object.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class EmployeePhotos {
    public final boolean enabled;

    public EmployeePhotos(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmployeePhotos)) return false;
        EmployeePhotos that = (EmployeePhotos) other;
        // Two separate instances with the same flag are equal, even though the first check tests
        // identity.
        return this.enabled == that.enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return ComposeHelpers.appendBooleanAndClose(new StringBuilder("EmployeePhotos(enabled="), this.enabled, ")");
    }
}
