/*
 * Stateless intent without equals; compare by identity against the shared INSTANCE.
 */
package app.debugmenu;

public final class DismissDialogIntent extends DebugMenuIntent {

    public static final DismissDialogIntent INSTANCE = new DismissDialogIntent();

    public DismissDialogIntent() {

    }
}
