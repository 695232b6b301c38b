/*
 * Immutable single-flag value for the enabled setting, with equality based on the value.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class EmployeeFavoriting {
    public final boolean enabled;

    public EmployeeFavoriting(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmployeeFavoriting)) return false;
        EmployeeFavoriting that = (EmployeeFavoriting) other;
        return this.enabled == that.enabled;
    }

    /**
     * Boolean.hashCode maps true to 1231 and false to 1237, which matches the flag comparison in
     * equals.
     */
    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return ComposeHelpers.appendBooleanAndClose(new StringBuilder("EmployeeFavoriting(enabled="), this.enabled, ")");
    }
}
