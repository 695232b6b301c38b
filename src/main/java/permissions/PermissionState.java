/*
 * Three constants in fixed order, so GRANTED, NOT_GRANTED and PENDING have ordinals 0, 1 and 2.
 */
package permissions;

public enum PermissionState {
    GRANTED,
    NOT_GRANTED,
    PENDING
}
