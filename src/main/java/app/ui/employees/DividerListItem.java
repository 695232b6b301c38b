/*
 * Singleton divider entry of the employee list, with no fields of its own.
 */
package app.ui.employees;

public final class DividerListItem extends EmployeeListAction {
    public static final DividerListItem INSTANCE = new DividerListItem();
}
