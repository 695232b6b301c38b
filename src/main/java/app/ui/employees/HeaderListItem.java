/*
 * Singleton header entry of the employee list, with no fields of its own.
 */
package app.ui.employees;

public final class HeaderListItem extends EmployeeListAction {
    public static final HeaderListItem INSTANCE = new HeaderListItem();
}
