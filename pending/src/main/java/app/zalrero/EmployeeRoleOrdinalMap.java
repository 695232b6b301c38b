/*
 * Builds, once when the class loads, an int array with one slot per EmployeeRole constant, putting
 * label 1 in slot 0, label 2 in slot 2 and label 3 in slot 1; untouched slots stay 0.
 */
package app.zalrero;

import roles.EmployeeRole;

/** Maps {@link EmployeeRole} ordinals to switch case labels. */
public abstract class EmployeeRoleOrdinalMap {
    public static final int[] $SwitchMap$roles$EmployeeRole;

    static {
        int[] caseLabels = new int[EmployeeRole.values().length];
        // A NoSuchFieldError here is swallowed, so that slot keeps 0.
        try {
            EmployeeRole role = EmployeeRole.EMPLOYEE;
            caseLabels[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EmployeeRole role = EmployeeRole.EMPLOYEE;
            caseLabels[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EmployeeRole role = EmployeeRole.EMPLOYEE;
            caseLabels[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$roles$EmployeeRole = caseLabels;
    }
}
