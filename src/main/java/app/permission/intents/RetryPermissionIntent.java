/*
 * A single shared PermissionIntent with no fields, reached through INSTANCE.
 */
package app.permission.intents;

public final class RetryPermissionIntent extends PermissionIntent {
    public final static RetryPermissionIntent INSTANCE = new RetryPermissionIntent();
}
