/*
 * Builds, once at class load, an int table sized to ScheduleStatus's constant count, with slot 4
 * set to 1 and every other slot 0.
 */
package zalbevik;

import app.schedule.ScheduleStatus;

/* Ordinal lookup table for switches over ScheduleStatus. */
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$app$schedule$ScheduleStatus;

    static {
        int[] iArr = new int[ScheduleStatus.values().length];
        try {
            ScheduleStatus status = ScheduleStatus.BASE;
            // The slot is a fixed 4, not an ordinal() call, so ScheduleStatus needs at least five
            // constants or this store throws ArrayIndexOutOfBoundsException.
            iArr[4] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$schedule$ScheduleStatus = iArr;
    }
}
