/*
 * An invite-visitor event with no fields of its own, available as the shared INSTANCE.
 */
package app.sydalia;

public final class ResetFormIntent extends InviteVisitorEvent {

    public static final ResetFormIntent INSTANCE = new ResetFormIntent();
}
