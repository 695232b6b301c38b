/*
 * One shared, field-less ScheduledInviteIntent instance that receivers match by type or identity.
 */
package app.schedule.invite;

public final class TabStateN extends ScheduledInviteIntent {
    public static final TabStateN INSTANCE = new TabStateN();
}
