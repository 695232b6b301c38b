/*
 * Intent stating whether mark-as-safe is selected. equals, hashCode and toString all depend only
 * on the selected flag, so intents with the same flag are interchangeable.
 */
package app.emergency;

import app.navigation.ComposeHelpers;

public final class MarkAsSafeSelectedIntent extends EmergencyNotificationIntent {
    public final boolean selected;

    public MarkAsSafeSelectedIntent(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarkAsSafeSelectedIntent)) return false;
        MarkAsSafeSelectedIntent other = (MarkAsSafeSelectedIntent) o;
        return this.selected == other.selected;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode returns 1231 for true and 1237 for false, which agrees with equals
        // comparing only the flag.
        return Boolean.hashCode(this.selected);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.appendBoolean(new StringBuilder("MarkAsSafeSelectedIntent(selected="), this.selected, ")");
    }
}
