/*
 * Stateless singleton intent; without an equals override, identity with INSTANCE is what
 * distinguishes it.
 */
package app.permission;

public final class LocationPermissionState extends PermissionIntent {
    public static final LocationPermissionState INSTANCE = new LocationPermissionState();
}
