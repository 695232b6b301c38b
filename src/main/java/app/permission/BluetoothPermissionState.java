/*
 * Stateless singleton intent; without an equals override, identity with INSTANCE is what
 * distinguishes it.
 */
package app.permission;

public final class BluetoothPermissionState extends PermissionIntent {
    public static final BluetoothPermissionState INSTANCE = new BluetoothPermissionState();
}
