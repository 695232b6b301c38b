/*
 * A single shared PermissionIntent with no fields, reached through INSTANCE.
 */
package app.permission.intents;

public final class DismissPermissionIntent extends PermissionIntent {
    public final static DismissPermissionIntent INSTANCE = new DismissPermissionIntent();
}
