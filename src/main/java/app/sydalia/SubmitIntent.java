/*
 * An invite-visitor event with no fields of its own whose one shared object is INSTANCE.
 */
package app.sydalia;

public final class SubmitIntent extends InviteVisitorEvent {

    public static final SubmitIntent INSTANCE = new SubmitIntent();
}
