/*
 * Stateless invite list event; compare by identity against INSTANCE.
 */
package app.intents;

public final class InviteListActionL extends InviteListEvent {
    public static final InviteListActionL INSTANCE = new InviteListActionL();

    public InviteListActionL() {
    }
}
