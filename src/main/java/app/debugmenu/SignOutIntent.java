/*
 * Stateless intent without equals; compare by identity against the shared INSTANCE.
 */
package app.debugmenu;

public final class SignOutIntent extends DebugMenuIntent {

    public static final SignOutIntent INSTANCE = new SignOutIntent();

    public SignOutIntent() {

    }
}
