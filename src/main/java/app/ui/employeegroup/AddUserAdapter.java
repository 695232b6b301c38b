/*
 * Single shared EmployeeGroupDetailIntent instance with no fields.
 */
package app.ui.employeegroup;

public final class AddUserAdapter extends EmployeeGroupDetailIntent {
    public static final AddUserAdapter INSTANCE = new AddUserAdapter();
}
