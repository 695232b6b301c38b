/*
 * Maps MapEntryType ordinals to case numbers 1 to 10 for ten constants, grouped as home, schedule
 * detail, view pass, then notification check-in. Each write is guarded, so a constant missing at
 * run time only leaves its own slot at 0.
 */
package app.navigation;

import com.mireno.app.ui.screens.maps.MapEntryType;

public abstract class MapEntryTypeOrdinals {
    public static final int[] $SwitchMap$com$envoy$app$ui$screens$maps$MapEntryType;

    static {
        // Zero-filled, so unlisted constants such as DEFAULT, DEEP_LINK_EDIT and NOTIFICATION_VIEW
        // read 0 and match no numbered case.
        int[] ordinals = new int[MapEntryType.values().length];
        try {
            ordinals[MapEntryType.HOME_EDIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.HOME_CHECK_IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.HOME_COWORKER_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.SCHEDULE_DETAIL_EDIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.SCHEDULE_DETAIL_CHECK_IN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.SCHEDULE_DETAIL_VIEW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.VIEW_PASS_EDIT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.VIEW_PASS_CHECK_IN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.VIEW_PASS_VIEW.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.NOTIFICATION_CHECK_IN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$envoy$app$ui$screens$maps$MapEntryType = ordinals;
    }
}
