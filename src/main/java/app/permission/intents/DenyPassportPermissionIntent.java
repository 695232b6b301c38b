/*
 * A single shared PermissionIntent with no fields, reached through INSTANCE.
 */
package app.permission.intents;

public final class DenyPassportPermissionIntent extends PermissionIntent {
    public final static DenyPassportPermissionIntent INSTANCE = new DenyPassportPermissionIntent();
}
