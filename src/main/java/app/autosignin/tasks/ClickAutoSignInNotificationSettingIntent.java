/*
 * Carries the checked state chosen for the auto sign-in notification setting. Instances with the
 * same isChecked are interchangeable, because equals compares only that flag and hashCode derives
 * from it alone.
 */
package app.autosignin.tasks;

import app.navigation.ComposeHelpers;

public final class ClickAutoSignInNotificationSettingIntent extends AutoSignInSettingsIntent {
    public final boolean isChecked;

    public ClickAutoSignInNotificationSettingIntent(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override public boolean equals(Object other) {
        if (this == other) { return true; }
        // instanceof is false for null, so equals(null) returns false before any cast.
        if (!(other instanceof ClickAutoSignInNotificationSettingIntent)) { return false; }
        ClickAutoSignInNotificationSettingIntent intent = (ClickAutoSignInNotificationSettingIntent) other;
        return isChecked == intent.isChecked;
    }

    @Override public int hashCode() { return Boolean.hashCode(isChecked); }
    @Override public String toString() {
        return ComposeHelpers.appendAndBuild(
                new StringBuilder("ClickAutoSignInNotificationSettingIntent(isChecked="),
                isChecked,
                ")");
    }
}
