/*
 * Immutable value wrapping one push-enabled flag, with equals, hashCode and toString all derived
 * from that flag, so two instances holding the same flag compare equal and hash alike and can be
 * used as map keys or set members interchangeably.
 */
package app.graphql;

public final class BulkUpdateUserNotificationPreference {
    public final boolean autoSignInPushEnabled;

    public BulkUpdateUserNotificationPreference(boolean autoSignInPushEnabled) {
        this.autoSignInPushEnabled = autoSignInPushEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BulkUpdateUserNotificationPreference)) return false;
        BulkUpdateUserNotificationPreference that = (BulkUpdateUserNotificationPreference) other;
        return this.autoSignInPushEnabled == that.autoSignInPushEnabled;
    }

    @Override
    public final int hashCode() {
        // Gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.autoSignInPushEnabled);
    }

    @Override
    public final String toString() {
        return "BulkUpdateUserNotificationPreference(" +
                "autoSignInPushEnabled=" + this.autoSignInPushEnabled +
                ")";
    }
}
