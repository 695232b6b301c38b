/*
 * One static EmployeeGroupDetailIntent instance without fields.
 */
package app.ui.employeegroup;

public final class FilterSelectorType extends EmployeeGroupDetailIntent {
    public static final FilterSelectorType INSTANCE = new FilterSelectorType();
}
