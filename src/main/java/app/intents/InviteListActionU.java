/*
 * Stateless invite list event; compare by identity against INSTANCE.
 */
package app.intents;

public final class InviteListActionU extends InviteListEvent {
    public static final InviteListActionU INSTANCE = new InviteListActionU();

    public InviteListActionU() {
    }
}
