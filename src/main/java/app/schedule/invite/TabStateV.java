/*
 * Stateless ScheduledInviteIntent held as one shared object whose type is its whole message.
 */
package app.schedule.invite;

public final class TabStateV extends ScheduledInviteIntent {
    public static final TabStateV INSTANCE = new TabStateV();
}
