/*
 * Builds, once at class load, a table indexed by PersonType ordinal that gives each ordinal a case
 * number: ordinal 0 maps to 1, 2 to 2, and 1 to 3.
 */
package app.zalrero.composables;

import app.types.PersonType;

public abstract class EmployeeSwitchMap {
    // Maps enum ordinals to the case labels used by switch statements.
    public static final int[] $SwitchMap$app$types$PersonType;

    static {
        int[] mapping = new int[PersonType.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError leaves only that slot at 0
        // without stopping class initialization.
        try {
            PersonType type = PersonType.EMPLOYEE;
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
    }
}
