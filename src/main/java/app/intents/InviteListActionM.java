/*
 * Stateless invite list event; compare by identity against INSTANCE.
 */
package app.intents;

public final class InviteListActionM extends InviteListEvent {
    public static final InviteListActionM INSTANCE = new InviteListActionM();

    public InviteListActionM() {
    }
}
