/*
 * Single shared ScheduledInviteIntent value with no data, so reference comparison identifies it.
 */
package app.schedule.invite;

public final class TabStateJ extends ScheduledInviteIntent {
    public static final TabStateJ INSTANCE = new TabStateJ();
}
