/*
 * A single shared PermissionIntent with no fields, reached through INSTANCE.
 */
package app.permission.intents;

public final class SkipPermissionIntent extends PermissionIntent {
    public final static SkipPermissionIntent INSTANCE = new SkipPermissionIntent();
}
