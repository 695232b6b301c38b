/*
 * A single shared PermissionIntent with no fields, reached through INSTANCE.
 */
package app.permission.intents;

public final class RequestLocationPermissionIntent extends PermissionIntent {
    public final static RequestLocationPermissionIntent INSTANCE = new RequestLocationPermissionIntent();
}
