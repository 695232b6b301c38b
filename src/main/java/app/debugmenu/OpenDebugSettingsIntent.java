/*
 * Stateless intent without equals, so compare by identity against the shared INSTANCE.
 */
package app.debugmenu;

public final class OpenDebugSettingsIntent extends DebugMenuIntent {

    public static final OpenDebugSettingsIntent INSTANCE = new OpenDebugSettingsIntent();

    public OpenDebugSettingsIntent() {

    }
}
