/*
 * Immutable holder of one enabled flag; equality, hashing and the
 * ReceivePassportNotifications(enabled=...) text depend only on that flag.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class ReceivePassportNotificationsSetting {
    public final boolean enabled;

    public ReceivePassportNotificationsSetting(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReceivePassportNotificationsSetting)) {
            return false;
        }
        return this.enabled == ((ReceivePassportNotificationsSetting) other).enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so equal flags always hash
        // alike.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ReceivePassportNotifications(enabled=");
        return ComposeHelpers.appendBoolean(sb, this.enabled, ")");
    }
}
