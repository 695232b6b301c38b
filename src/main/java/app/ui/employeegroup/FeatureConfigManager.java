/*
 * Shared field-free EmployeeGroupDetailIntent, used through its INSTANCE.
 */
package app.ui.employeegroup;

public final class FeatureConfigManager extends EmployeeGroupDetailIntent {
    public static final FeatureConfigManager INSTANCE = new FeatureConfigManager();
}
