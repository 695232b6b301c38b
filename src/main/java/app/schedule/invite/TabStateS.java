/*
 * Data-free ScheduledInviteIntent exposed as one shared instance, told apart from others only by
 * type.
 */
package app.schedule.invite;

public final class TabStateS extends ScheduledInviteIntent {
    public static final TabStateS INSTANCE = new TabStateS();
}
