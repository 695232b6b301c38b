/*
 * ScheduledInviteIntent singleton with no payload, so every use refers to the same object.
 */
package app.schedule.invite;

public final class TabStateQ extends ScheduledInviteIntent {
    public static final TabStateQ INSTANCE = new TabStateQ();
}
