/*
 * Stateless invite list event; compare by identity against INSTANCE.
 */
package app.intents;

public final class InviteListActionX extends InviteListEvent {
    public static final InviteListActionX INSTANCE = new InviteListActionX();

    public InviteListActionX() {
    }
}
