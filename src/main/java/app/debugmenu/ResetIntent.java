/*
 * Stateless intent without equals; compare by identity against the shared INSTANCE.
 */
package app.debugmenu;

public final class ResetIntent extends DebugMenuIntent {

    public static final ResetIntent INSTANCE = new ResetIntent();

    public ResetIntent() {

    }
}
