/*
 * Immutable pair of slack and teams flags with value equality, a 31-based hash and a labelled
 * string.
 */
package app.account;

public final class NotificationChannels {
    public final boolean slack;
    public final boolean teams;

    public NotificationChannels(boolean slack, boolean teams) {
        this.slack = slack;
        this.teams = teams;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationChannels)) {
            return false;
        }
        NotificationChannels notificationChannels = (NotificationChannels) obj;
        return this.slack == notificationChannels.slack && this.teams == notificationChannels.teams;
    }

    public final int hashCode() {
        // slack=true, teams=false gives 1231*31+1237 = 39398; swapping the flags gives
        // 1237*31+1231 = 39578, so flag order matters.
        return Boolean.hashCode(this.teams) + (Boolean.hashCode(this.slack) * 31);
    }

    public final String toString() {
        // Builds e.g. NotificationChannels(slack=true, teams=false).
        StringBuilder sb = new StringBuilder("NotificationChannels(slack=");
        sb.append(this.slack);
        sb.append(", teams=");
        sb.append(this.teams);
        sb.append(")");
        return sb.toString();
    }
}
