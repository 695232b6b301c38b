/*
 * Stateless intent without equals; compare by identity against the shared INSTANCE.
 */
package app.debugmenu;

public final class ClearCacheIntent extends DebugMenuIntent {

    public static final ClearCacheIntent INSTANCE = new ClearCacheIntent();

    public ClearCacheIntent() {

    }
}
