/*
 * A single shared PermissionIntent with no fields, reached through INSTANCE.
 */
package app.permission.intents;

public final class GrantPassportPermissionIntent extends PermissionIntent {
    public final static GrantPassportPermissionIntent INSTANCE = new GrantPassportPermissionIntent();
}
