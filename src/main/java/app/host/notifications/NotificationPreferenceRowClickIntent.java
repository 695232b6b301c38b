/*
 * A value-type ClearSearchIntent that carries a row position. Two instances are equal exactly when
 * their positions match, and hashCode and toString depend on that one field too.
 */
package app.host.notifications;

import app.text.StringUtils;

public final class NotificationPreferenceRowClickIntent extends ClearSearchIntent {
    public final int position;

    public NotificationPreferenceRowClickIntent(int i) {
        this.position = i;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof NotificationPreferenceRowClickIntent)) {
            return false;
        }
        NotificationPreferenceRowClickIntent notificationPreferenceRowClickIntent = (NotificationPreferenceRowClickIntent) obj;
        return this.position == notificationPreferenceRowClickIntent.position;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override // java.lang.Object
    public String toString() {
        // Passes the prefix builder, the closing parenthesis and the position to
        // StringUtils.appendInt.
        return StringUtils.appendInt(new StringBuilder("NotificationPreferenceRowClickIntent(position="), ")", this.position);
    }
}
