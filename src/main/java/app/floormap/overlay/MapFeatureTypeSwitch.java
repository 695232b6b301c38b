/*
 * Builds a lookup table, indexed by MapFeature.Type ordinal, that gives each listed feature type a
 * fixed case number from 1 to 14 so that code can switch on those numbers. The table is sized from
 * the enum's values when the class initialises. Each entry is filled in its own try block, so a
 * constant missing at run time raises a NoSuchFieldError that is caught and leaves only that entry
 * unset. Any ordinal without an entry, including any Type constant not listed here, reads as 0.
 */
package app.floormap.overlay;

import com.mireno.data.legacy.models.maps.MapFeature;

public abstract class MapFeatureTypeSwitch {
    public static final int[] $SwitchMap$com$envoy$data$legacy$models$maps$MapFeature$Type;

    static {
        // Filled in a local array and published to the static field only after every entry has
        // been tried.
        int[] switchMap = new int[MapFeature.Type.values().length];
        try {
            // Case numbers come from this code, not from the ordinals, so reordering the enum
            // moves the indices but keeps each type's number.
            switchMap[MapFeature.Type.EMERGENCY_EXIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.FIRST_AID_KIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.AED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.FIRE_EXTINGUISHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.KITCHEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.CAFE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.RESTROOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.MOTHERS_ROOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.BREAK_ROOM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.PRINTER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.ELEVATOR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.STAIRS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.ACCESSIBLE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MapFeature.Type.CUSTOM.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$envoy$data$legacy$models$maps$MapFeature$Type = switchMap;
    }
}
