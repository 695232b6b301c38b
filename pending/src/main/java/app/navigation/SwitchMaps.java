/*
 * Builds, once when the class loads, a lookup table that turns each MapEntryType constant's
 * ordinal into a fixed case number from 1 to 13. Code that switches on an entry type can then
 * branch on these stable numbers instead of raw ordinals. The static block fills the table slot by
 * slot and assigns it to the public field only after every write is done. It then fills int tables
 * for MapPhase, DateFormatType and MapPrompt in the same guarded style.
 */
package app.navigation;

import app.formatting.DateFormatType;

import app.prompts.MapPrompt;

import com.mireno.app.ui.screens.maps.MapEntryType;

public abstract class SwitchMaps {
    /**
     * Indexed by MapEntryType ordinal; a slot holds the case number for that constant, or 0 for a
     * constant not listed below. For example, HOME_EDIT reads 6 here but 1 in
     * MapEntryTypeOrdinals, so a switch must read the table its case labels were numbered against.
     */
    public static final int[] $SwitchMap$com$envoy$app$ui$screens$maps$MapEntryType;

    static {
        // Sized from values() so every current constant has a slot; Java zero-fills the array,
        // which gives the 0 fallback.
        int[] ordinals = new int[MapEntryType.values().length];
        // Each write sits in its own try, so if a constant named here is absent from the
        // MapEntryType loaded at run time, the NoSuchFieldError skips only that slot and the later
        // constants still get their numbers.
        try {
            ordinals[MapEntryType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.SCHEDULE_DETAIL_CHECK_IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.HOME_CHECK_IN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.VIEW_PASS_CHECK_IN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.NOTIFICATION_CHECK_IN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.HOME_EDIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.VIEW_PASS_EDIT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.SCHEDULE_DETAIL_EDIT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.DEEP_LINK_EDIT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.HOME_COWORKER_VIEW.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.SCHEDULE_DETAIL_VIEW.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.VIEW_PASS_VIEW.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapEntryType.NOTIFICATION_VIEW.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Assigned once after the last write, so code that reads the field after class
        // initialization sees the finished table.
        $SwitchMap$com$envoy$app$ui$screens$maps$MapEntryType = ordinals;
        // The remaining tables are built but never stored
        int[] phaseOrdinals = new int[MapPhase.values().length];
        // Unlike the table above, these writes use fixed slot positions instead of ordinal(), so
        // slot 0 gets 1 and slot 1 gets 2 whichever MapPhase constants hold those ordinals.
        try {
            phaseOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading MapPhase.ENTRY first ties this write to that constant: if the field is
            // missing at run time, the catch skips the write and slot 1 stays 0.
            MapPhase entry = MapPhase.ENTRY;
            phaseOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Case numbers 1 to 25 go into fixed slots that are not in order; for instance, case 6
        // lands in slot 25 and case 20 in slot 27, while slots 0, 19 and 26 are never written.
        int[] dateFormatOrdinals = new int[DateFormatType.values().length];
        try {
            dateFormatOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Each of these writes first reads DateFormatType.STANDARD_DATE, so if that field is
            // missing only the write in that same try is skipped.
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[25] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[16] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[17] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[18] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[27] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[20] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[22] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[23] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[21] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            DateFormatType standardDate = DateFormatType.STANDARD_DATE;
            dateFormatOrdinals[24] = 25;
        } catch (NoSuchFieldError e) {}
        // The first two slots are swapped here: slot 1 gets case 1, slot 0 gets case 2, and slot 2
        // gets case 3.
        int[] promptOrdinals = new int[MapPrompt.values().length];
        try {
            promptOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MapPrompt desksNearby = MapPrompt.MAP_AVAILABLE_DESKS_NEARBY;
            promptOrdinals[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MapPrompt desksNearby = MapPrompt.MAP_AVAILABLE_DESKS_NEARBY;
            promptOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
