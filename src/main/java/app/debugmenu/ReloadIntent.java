/*
 * Stateless intent without equals; compare by identity against the shared INSTANCE.
 */
package app.debugmenu;

public final class ReloadIntent extends DebugMenuIntent {

    public static final ReloadIntent INSTANCE = new ReloadIntent();

    public ReloadIntent() {

    }
}
