/*
 * A single shared PermissionIntent with no fields, reached through INSTANCE.
 */
package app.permission.intents;

public final class ContinuePermissionIntent extends PermissionIntent {
    public final static ContinuePermissionIntent INSTANCE = new ContinuePermissionIntent();
}
