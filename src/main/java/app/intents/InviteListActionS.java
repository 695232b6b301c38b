/*
 * Stateless invite list event; compare by identity against INSTANCE.
 */
package app.intents;

public final class InviteListActionS extends InviteListEvent {
    public static final InviteListActionS INSTANCE = new InviteListActionS();

    public InviteListActionS() {
    }
}
