/*
 * Static table from Permission ordinal to a case number from 1 to 7 for a switch, with the
 * location permissions numbered first. A NoSuchFieldError on any constant leaves its slot at 0,
 * the switch's default.
 */
package app.permission;

import com.mireno.app.ui.screens.permission.permission.fragments.Permission;

public abstract class LocationPermissionSwitchMap {
    public static final int[] $SwitchMap$com$envoy$app$ui$screens$permission$permission$fragments$Permission;

    static {
        // The numbering applies only to the switch that reads this table. For example,
        // TOUCHLESS_LOCATION is 4 here but 7 in PermissionSwitchMaps.
        int[] permissionMap = new int[Permission.values().length];
        try {
            permissionMap[Permission.AUTO_SIGN_IN_LOCATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            permissionMap[Permission.ONBOARDING_LOCATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            permissionMap[Permission.PASSPORT_LOCATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            permissionMap[Permission.TOUCHLESS_LOCATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            permissionMap[Permission.ONBOARDING_BLUETOOTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            permissionMap[Permission.TOUCHLESS_BLUETOOTH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            permissionMap[Permission.ONBOARDING_NOTIFICATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$envoy$app$ui$screens$permission$permission$fragments$Permission = permissionMap;
    }
}
