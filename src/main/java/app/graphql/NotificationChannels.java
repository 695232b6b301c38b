/*
 * Immutable value pairing an enabled flag with a list of available channels; note that the
 * constructor takes the list first and the flag second, unlike the field order.
 */
package app.graphql;

import java.util.ArrayList;

public final class NotificationChannels {
    public final boolean enabled;
    public final ArrayList availableChannels;

    public NotificationChannels(ArrayList availableChannels, boolean enabled) {
        this.enabled = enabled;
        this.availableChannels = availableChannels;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationChannels)) return false;
        NotificationChannels that = (NotificationChannels) other;
        // Checks the cheap flag before walking the list, so differing flags return false without
        // comparing elements.
        if (this.enabled != that.enabled) return false;
        if (!this.availableChannels.equals(that.availableChannels)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Flag hash times 31 plus list hash; e.g. true with an empty list (hash 1) gives 1231 * 31
        // + 1 = 38162.
        int result = Boolean.hashCode(this.enabled);
        result = result * 31 + this.availableChannels.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "NotificationChannels(" +
                "enabled=" + this.enabled +
                ", availableChannels=" + this.availableChannels +
                ")";
    }
}
