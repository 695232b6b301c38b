/*
 * Singleton spacer entry of the employee list, with no fields of its own.
 */
package app.ui.employees;

public final class SpacerListItem extends EmployeeListAction {
    public static final SpacerListItem INSTANCE = new SpacerListItem();
}
