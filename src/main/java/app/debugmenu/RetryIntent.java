/*
 * Stateless intent without equals; compare by identity against the shared INSTANCE.
 */
package app.debugmenu;

public final class RetryIntent extends DebugMenuIntent {

    public static final RetryIntent INSTANCE = new RetryIntent();

    public RetryIntent() {

    }
}
