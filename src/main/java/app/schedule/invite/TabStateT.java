/*
 * The lone instance of this payload-free ScheduledInviteIntent, so callers can compare it by
 * reference.
 */
package app.schedule.invite;

public final class TabStateT extends ScheduledInviteIntent {
    public static final TabStateT INSTANCE = new TabStateT();
}
