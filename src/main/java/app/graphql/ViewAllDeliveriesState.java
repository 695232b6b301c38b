/*
 * Value holder for a single enabled flag. equals and hashCode depend only on that flag, and
 * toString prints it after the ViewAllDeliveries label.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class ViewAllDeliveriesState {

    public final boolean enabled;

    public ViewAllDeliveriesState(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewAllDeliveriesState)) {
            return false;
        }
        ViewAllDeliveriesState other = (ViewAllDeliveriesState) obj;
        return this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // Only two hash values occur: 1231 for true and 1237 for false.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ViewAllDeliveries(enabled=");
        return ComposeHelpers.formatBoolean(builder, this.enabled, ")");
    }
}
