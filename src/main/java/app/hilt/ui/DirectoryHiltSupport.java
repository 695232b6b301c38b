/*
 * Single shared HiltSupportBase instance for the directory screen, adding no members of its own.
 */
package app.hilt.ui;

public final class DirectoryHiltSupport extends HiltSupportBase {
    public static final DirectoryHiltSupport INSTANCE = new DirectoryHiltSupport();
}
