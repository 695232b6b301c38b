/*
 * An invite-visitor event carrying no data of its own, shared through INSTANCE.
 */
package app.sydalia;

public final class ShowLoadingIntent extends InviteVisitorEvent {

    public static final ShowLoadingIntent INSTANCE = new ShowLoadingIntent();
}
