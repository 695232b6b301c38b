/*
 * Intent carrying the selected tab position, compared by value so that intents for the same
 * position are equal and interchangeable.
 */
package app.schedule.invite;

public final class TabChangedIntent extends ScheduledInviteIntent {
    public final int position;

    public TabChangedIntent(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TabChangedIntent)) return false;
        // Only position is compared, so new TabChangedIntent(2) equals another
        // TabChangedIntent(2).
        return position == ((TabChangedIntent) other).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(position);
    }

    @Override
    public final String toString() {
        // Produces text such as TabChangedIntent(position=2).
        StringBuilder sb = new StringBuilder();
        sb.append("TabChangedIntent(");
        sb.append("position=");
        sb.append(position);
        sb.append(")");
        return sb.toString();
    }
}
