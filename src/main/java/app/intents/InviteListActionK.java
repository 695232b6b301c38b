/*
 * Stateless invite list event; compare by identity against INSTANCE.
 */
package app.intents;

public final class InviteListActionK extends InviteListEvent {
    public static final InviteListActionK INSTANCE = new InviteListActionK();

    public InviteListActionK() {
    }
}
