/*
 * Intent that carries one checkbox state for the passport settings toggle.
 */
package app.permission.intents;

import app.navigation.ComposeHelpers;

public final class ClickPassportSettingsIntent extends PermissionIntent {

    public final boolean isChecked;

    public ClickPassportSettingsIntent(boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickPassportSettingsIntent)) {
            return false;
        }
        // Two intents are equal exactly when their checked states match; hashCode follows
        // Boolean.hashCode, which gives 1231 for true and 1237 for false.
        return isChecked == ((ClickPassportSettingsIntent) obj).isChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.appendAndBuild(new StringBuilder("ClickPassportSettingsIntent(isChecked="), this.isChecked, ")");
    }
}
