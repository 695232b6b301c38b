/*
 * Carries one enabled flag with value equality on that flag. Its text form starts with
 * "DeliveryList(enabled=" and is completed by ComposeHelpers.appendField.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class DeliveryList {

    public final boolean enabled;

    public DeliveryList(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also turns null into false before the cast.
        if (!(o instanceof DeliveryList)) return false;
        DeliveryList deliveryList = (DeliveryList) o;
        return this.enabled == deliveryList.enabled;
    }

    @Override public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override public final String toString() {
        return ComposeHelpers.appendField(new StringBuilder("DeliveryList(enabled="), enabled, ")");
    }
}
