/*
 * Stateless invite list event; compare by identity against INSTANCE.
 */
package app.intents;

public final class InviteListActionT extends InviteListEvent {
    public static final InviteListActionT INSTANCE = new InviteListActionT();

    public InviteListActionT() {
    }
}
