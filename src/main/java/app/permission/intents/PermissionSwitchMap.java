/*
 * Builds a table indexed by Permission ordinal for switch dispatch: PASSPORT_LOCATION maps to 1,
 * TOUCHLESS_BLUETOOTH maps to 2, and every other constant stays 0. Each entry tolerates the
 * constant being absent at run time.
 */
package app.permission.intents;

import com.mireno.app.ui.screens.permission.permission.fragments.Permission;

public abstract class PermissionSwitchMap {
    public static final int[] $SwitchMap$com$envoy$app$ui$screens$permission$permission$fragments$Permission;

    // Maps Permission constants to switch case indices
    static {
        int[] map = new int[Permission.values().length];
        try {
            map[Permission.PASSPORT_LOCATION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Permission.TOUCHLESS_BLUETOOTH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$envoy$app$ui$screens$permission$permission$fragments$Permission = map;
    }
}
