/*
 * Holds one enabled flag whose value alone decides equality, hash and text, and the flag cannot
 * change after construction.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class UnderMaintenance {

    public final boolean enabled;

    public UnderMaintenance(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UnderMaintenance)) return false;
        UnderMaintenance underMaintenance = (UnderMaintenance) o;
        return this.enabled == underMaintenance.enabled;
    }

    @Override public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override public final String toString() {
        // Only the flag and the closing parenthesis go to the helper, because the label is already
        // in the builder.
        return ComposeHelpers.appendField(new StringBuilder("UnderMaintenance(enabled="), enabled, ")");
    }
}
