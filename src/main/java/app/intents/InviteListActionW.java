/*
 * Stateless invite list event; compare by identity against INSTANCE.
 */
package app.intents;

public final class InviteListActionW extends InviteListEvent {
    public static final InviteListActionW INSTANCE = new InviteListActionW();

    public InviteListActionW() {
    }
}
