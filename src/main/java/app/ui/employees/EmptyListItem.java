/*
 * Singleton empty-state entry of the employee list, with no fields of its own.
 */
package app.ui.employees;

public final class EmptyListItem extends EmployeeListAction {
    public static final EmptyListItem INSTANCE = new EmptyListItem();
}
