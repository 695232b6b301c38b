/*
 * Immutable holder of one enabled flag; equality, hashing and the ScanDeliveries(enabled=...) text
 * depend only on that flag.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class ScanDeliveriesSetting {
    public final boolean enabled;

    public ScanDeliveriesSetting(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanDeliveriesSetting)) {
            return false;
        }
        return this.enabled == ((ScanDeliveriesSetting) obj).enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ScanDeliveries(enabled=");
        return ComposeHelpers.appendBoolean(sb, this.enabled, ")");
    }
}
