/*
 * Immutable carrier of a single enabled flag; instances with the same flag are interchangeable for
 * equals, hashCode and toString.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class EmployeeCallAnsweringFromMobile {
    public final boolean enabled;

    public EmployeeCallAnsweringFromMobile(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmployeeCallAnsweringFromMobile)) return false;
        EmployeeCallAnsweringFromMobile that = (EmployeeCallAnsweringFromMobile) other;
        // Only the flag is compared, so this class has just two distinct values: true and false.
        return this.enabled == that.enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return ComposeHelpers.appendBooleanAndClose(new StringBuilder("EmployeeCallAnsweringFromMobile(enabled="), this.enabled, ")");
    }
}
