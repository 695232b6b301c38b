/*
 * Single EmployeeGroupDetailIntent instance; declares no fields or equals.
 */
package app.ui.employeegroup;

public final class EmployeeIntent extends EmployeeGroupDetailIntent {
    public static final EmployeeIntent INSTANCE = new EmployeeIntent();
}
