/*
 * Payload-free ScheduledInviteIntent with one shared instance, matched by its type or identity.
 */
package app.schedule.invite;

public final class TabStateH extends ScheduledInviteIntent {
    public static final TabStateH INSTANCE = new TabStateH();
}
