/*
 * An invite-visitor event with no fields of its own; use the shared INSTANCE.
 */
package app.sydalia;

public final class RefreshIntent extends InviteVisitorEvent {

    public static final RefreshIntent INSTANCE = new RefreshIntent();
}
