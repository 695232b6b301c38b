/*
 * Shared EmployeeGroupDetailIntent instance; compared by reference only.
 */
package app.ui.employeegroup;

public final class ClearSearchIntent extends EmployeeGroupDetailIntent {
    public static final ClearSearchIntent INSTANCE = new ClearSearchIntent();
}
