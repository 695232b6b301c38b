/*
 * An invite-visitor event with no fields of its own, exposed as a single shared INSTANCE.
 */
package app.sydalia;

public final class DismissIntent extends InviteVisitorEvent {

    public static final DismissIntent INSTANCE = new DismissIntent();
}
