/*
 * Carries the checked state chosen for the auto sign-in setting itself. Value equality rests on
 * the isChecked flag alone.
 */
package app.autosignin.tasks;

import app.navigation.ComposeHelpers;

public final class ClickAutoSignInSettingIntent extends AutoSignInSettingsIntent {
    public final boolean isChecked;

    public ClickAutoSignInSettingIntent(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof ClickAutoSignInSettingIntent)) { return false; }
        ClickAutoSignInSettingIntent intent = (ClickAutoSignInSettingIntent) other;
        return isChecked == intent.isChecked;
    }

    /**
     * Boolean.hashCode yields one fixed value for true and another for false, so equal intents
     * always hash alike.
     */
    @Override public int hashCode() { return Boolean.hashCode(isChecked); }
    @Override public String toString() {
        return ComposeHelpers.appendAndBuild(
                new StringBuilder("ClickAutoSignInSettingIntent(isChecked="),
                isChecked,
                ")");
    }
}
