/*
 * A single shared PermissionIntent with no fields, reached through INSTANCE.
 */
package app.permission.intents;

public final class DisablePassportIntent extends PermissionIntent {
    public final static DisablePassportIntent INSTANCE = new DisablePassportIntent();
}
