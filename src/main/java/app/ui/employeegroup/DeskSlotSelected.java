/*
 * One static EmployeeGroupDetailIntent instance carrying no data.
 */
package app.ui.employeegroup;

public final class DeskSlotSelected extends EmployeeGroupDetailIntent {
    public static final DeskSlotSelected INSTANCE = new DeskSlotSelected();
}
