/*
 * Stateless invite list event; compare by identity against INSTANCE.
 */
package app.intents;

public final class InviteListActionR extends InviteListEvent {
    public static final InviteListActionR INSTANCE = new InviteListActionR();

    public InviteListActionR() {
    }
}
