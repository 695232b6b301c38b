/*
 * Stateless ScheduledInviteIntent kept as one instance; its type alone carries the meaning.
 */
package app.schedule.invite;

public final class TabStateK extends ScheduledInviteIntent {
    public static final TabStateK INSTANCE = new TabStateK();
}
