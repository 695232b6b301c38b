/*
 * Builds, once at class load, an int table over EmployeeScheduleMode ordinals that maps SCHEDULED
 * to 1, INVITE to 2 and every other constant to 0.
 */
package zalbevik;

import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode;

/* Ordinal lookup table for switches over EmployeeScheduleMode. */
public abstract class ScheduleModeSwitchMap {
    public static final int[] $SwitchMap$com$envoy$app$ui$screens$schedule$fragments$zalbevik$EmployeeScheduleMode;

    static {
        int[] iArr = new int[EmployeeScheduleMode.values().length];
        try {
            // If a constant is missing at runtime, its NoSuchFieldError is swallowed and that slot
            // stays 0, so the table is still built.
            iArr[EmployeeScheduleMode.SCHEDULED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[EmployeeScheduleMode.INVITE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$envoy$app$ui$screens$schedule$fragments$zalbevik$EmployeeScheduleMode = iArr;
    }
}
