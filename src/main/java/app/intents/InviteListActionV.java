/*
 * Stateless invite list event; compare by identity against INSTANCE.
 */
package app.intents;

public final class InviteListActionV extends InviteListEvent {
    public static final InviteListActionV INSTANCE = new InviteListActionV();

    public InviteListActionV() {
    }
}
