/*
 * Holds one enabled flag. Two instances are equal exactly when their flags match, and the text
 * form is assembled by ComposeHelpers.appendField.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class DeliveriesOnMaps {

    public final boolean enabled;

    public DeliveriesOnMaps(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeliveriesOnMaps)) return false;
        DeliveriesOnMaps deliveriesOnMaps = (DeliveriesOnMaps) o;
        return this.enabled == deliveriesOnMaps.enabled;
    }

    @Override public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so only two hash values occur.
        return Boolean.hashCode(enabled);
    }

    @Override public final String toString() {
        return ComposeHelpers.appendField(new StringBuilder("DeliveriesOnMaps(enabled="), enabled, ")");
    }
}
