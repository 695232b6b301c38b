/*
 * Field-free EmployeeGroupDetailIntent kept as one static instance.
 */
package app.ui.employeegroup;

public final class BundleData extends EmployeeGroupDetailIntent {
    public static final BundleData INSTANCE = new BundleData();
}
