/*
 * A single shared PermissionIntent with no fields, reached through INSTANCE.
 */
package app.permission.intents;

public final class RequestBluetoothPermissionIntent extends PermissionIntent {
    public final static RequestBluetoothPermissionIntent INSTANCE = new RequestBluetoothPermissionIntent();
}
