/*
 * An invite-visitor event with no fields of its own, referenced through its shared INSTANCE.
 */
package app.sydalia;

public final class ShowErrorIntent extends InviteVisitorEvent {

    public static final ShowErrorIntent INSTANCE = new ShowErrorIntent();
}
