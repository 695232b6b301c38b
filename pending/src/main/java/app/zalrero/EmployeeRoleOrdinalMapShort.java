/*
 * Builds, once at class load, an int array with one slot per EmployeeRole constant, setting slot 0
 * to 1 and slot 2 to 2; every other slot stays 0.
 */
package app.zalrero;

import roles.EmployeeRole;

/** Maps {@link EmployeeRole} ordinals to switch case labels. */
public abstract class EmployeeRoleOrdinalMapShort {
    public static final int[] $SwitchMap$roles$EmployeeRole;

    static {
        int[] caseLabels = new int[EmployeeRole.values().length];
        // A NoSuchFieldError here leaves that slot at 0.
        try {
            EmployeeRole role = EmployeeRole.EMPLOYEE;
            caseLabels[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EmployeeRole role = EmployeeRole.EMPLOYEE;
            caseLabels[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$roles$EmployeeRole = caseLabels;
    }
}
