/*
 * An invite-visitor event with no fields of its own, reused through its shared INSTANCE.
 */
package app.sydalia;

public final class ClearSelectionIntent extends InviteVisitorEvent {

    public static final ClearSelectionIntent INSTANCE = new ClearSelectionIntent();
}
