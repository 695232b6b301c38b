/*
 * Builds a static lookup table that turns each Permission constant's ordinal into a small case
 * number from 1 to 7, which a switch uses to pick its branch. Each store sits in its own try block
 * that catches NoSuchFieldError. A constant missing at run time therefore leaves its slot at 0,
 * which falls to the switch's default branch. After publishing that table, the initializer fills
 * two local arrays at fixed positions.
 */
package app.permission;

import app.onboarding.OnboardingTask;

import com.mireno.app.ui.screens.permission.permission.fragments.Permission;

public abstract class PermissionSwitchMaps {
    public static final int[] $SwitchMap$com$envoy$app$ui$screens$permission$permission$fragments$Permission;

    static {
        // The array is sized by values().length, so every ordinal has a slot. Example:
        // PASSPORT_LOCATION's slot holds 4, and any constant not listed stays 0.
        int[] permissionMap = new int[Permission.values().length];
        try {
            permissionMap[Permission.ONBOARDING_BLUETOOTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            permissionMap[Permission.TOUCHLESS_BLUETOOTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            permissionMap[Permission.AUTO_SIGN_IN_LOCATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            permissionMap[Permission.PASSPORT_LOCATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            permissionMap[Permission.ONBOARDING_LOCATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            permissionMap[Permission.ONBOARDING_NOTIFICATION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            permissionMap[Permission.TOUCHLESS_LOCATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after all seven entries are set, so code reading it after
        // class initialization sees the whole table.
        $SwitchMap$com$envoy$app$ui$screens$permission$permission$fragments$Permission = permissionMap;
        // The task and variant maps below are built but not stored.
        int[] taskMap = new int[OnboardingTask.values().length];
        try {
            // The task entries are written at fixed index positions rather than through ordinal()
            // calls. The ADD_PROFILE_PHOTO reads in the later blocks do not affect which slot is
            // written.
            taskMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingTask task = OnboardingTask.ADD_PROFILE_PHOTO;
            taskMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingTask task = OnboardingTask.ADD_PROFILE_PHOTO;
            taskMap[8] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingTask task = OnboardingTask.ADD_PROFILE_PHOTO;
            taskMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingTask task = OnboardingTask.ADD_PROFILE_PHOTO;
            taskMap[10] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingTask task = OnboardingTask.ADD_PROFILE_PHOTO;
            taskMap[11] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingTask task = OnboardingTask.ADD_PROFILE_PHOTO;
            taskMap[12] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingTask task = OnboardingTask.ADD_PROFILE_PHOTO;
            taskMap[17] = 8;
        } catch (NoSuchFieldError e) {}
        // The variant array follows the same pattern, with two fixed slots set to 1 and 2.
        int[] variantMap = new int[PermissionVariant.values().length];
        try {
            variantMap[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PermissionVariant variant = PermissionVariant.BASE;
            variantMap[6] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
