/*
 * Singleton error entry of the employee list, with no fields of its own.
 */
package app.ui.employees;

public final class ErrorListItem extends EmployeeListAction {
    public static final ErrorListItem INSTANCE = new ErrorListItem();
}
