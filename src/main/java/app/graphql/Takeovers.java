/*
 * Holds one enabled flag with value equality, a Boolean-based hash and a text form finished by
 * ComposeHelpers.appendField.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class Takeovers {

    public final boolean enabled;

    public Takeovers(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Takeovers)) return false;
        Takeovers takeovers = (Takeovers) o;
        // Comparing primitives with == is exact, and the field has no null case.
        return this.enabled == takeovers.enabled;
    }

    @Override public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override public final String toString() {
        return ComposeHelpers.appendField(new StringBuilder("Takeovers(enabled="), enabled, ")");
    }
}
