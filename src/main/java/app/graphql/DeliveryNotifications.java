/*
 * Holds a single enabled flag, compared by value, hashed by Boolean.hashCode and rendered through
 * ComposeHelpers.appendField.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class DeliveryNotifications {

    public final boolean enabled;

    public DeliveryNotifications(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        // Because the class is final, the instanceof test admits only this exact type, which keeps
        // equals symmetric.
        if (!(o instanceof DeliveryNotifications)) return false;
        DeliveryNotifications deliveryNotifications = (DeliveryNotifications) o;
        return this.enabled == deliveryNotifications.enabled;
    }

    @Override public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override public final String toString() {
        return ComposeHelpers.appendField(
                new StringBuilder("DeliveryNotifications(enabled="), enabled, ")");
    }
}
