/*
 * Intent that carries one checkbox state for the invites push toggle.
 */
package app.permission.intents;

import app.navigation.ComposeHelpers;

public final class ClickInvitesPushEnableIntent extends PermissionIntent {

    public final boolean isChecked;

    public ClickInvitesPushEnableIntent(boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickInvitesPushEnableIntent)) {
            return false;
        }
        // Two intents are equal exactly when their checked states match; hashCode follows
        // Boolean.hashCode, which gives 1231 for true and 1237 for false.
        return isChecked == ((ClickInvitesPushEnableIntent) obj).isChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.appendAndBuild(new StringBuilder("ClickInvitesPushEnableIntent(isChecked="), this.isChecked, ")");
    }
}
