/*
 * Builds two ordinal-to-case tables at class load, one for PersonType and one for EntryKind, and
 * exposes both as public static arrays.
 */
package app.zalrero.composables;

import app.enums.EntryList;

import app.types.EntryKind;
import app.types.PersonType;

public abstract class TypeSwitchMaps {
    // Map enum ordinals to the case labels used by switch statements.
    public static final int[] $SwitchMap$app$types$PersonType;
    public static final int[] $SwitchMap$app$types$EntryKind;

    static {
        // The array length follows the enum's constant count, so any ordinal without a written
        // slot reads 0.
        int[] mapping = new int[PersonType.values().length];
        try {
            PersonType type = PersonType.EMPLOYEE;
            // PersonType ordinals 0, 2 and 1 get case numbers 1, 2 and 3, in that order.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PersonType type = PersonType.EMPLOYEE;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PersonType type = PersonType.EMPLOYEE;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$types$PersonType = mapping;
        // EntryKind ordinals 0, 1 and 2 map straight to cases 1, 2 and 3.
        int[] kindMapping = new int[EntryKind.values().length];
        // A NoSuchFieldError in any block is swallowed, leaving that slot at 0 while the other
        // slots still fill in.
        try {
            EntryList entries = EntryKind.entries;
            kindMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EntryList entries = EntryKind.entries;
            kindMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EntryList entries = EntryKind.entries;
            kindMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$types$EntryKind = kindMapping;
    }
}
