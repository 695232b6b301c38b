/*
 * Immutable value of three attendance feature flags, with field-by-field equals, a 31-multiplier
 * hash and a labelled text form.
 */
package app.account;

import app.navigation.ComposeHelpers;

public final class EmployeeAttendanceConfiguration {
    public final boolean enabled;
    public final boolean showAttendancePerformanceBanner;
    public final boolean workplaceAttendancePolicy;

    /**
     * Argument order is enabled, showAttendancePerformanceBanner, workplaceAttendancePolicy. The
     * banner and policy flags are stored as passed, with no check tying them to enabled.
     */
    public EmployeeAttendanceConfiguration(boolean enabled, boolean showAttendancePerformanceBanner, boolean workplaceAttendancePolicy) {
        this.enabled = enabled;
        this.showAttendancePerformanceBanner = showAttendancePerformanceBanner;
        this.workplaceAttendancePolicy = workplaceAttendancePolicy;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmployeeAttendanceConfiguration)) {
            return false;
        }
        EmployeeAttendanceConfiguration employeeAttendanceConfiguration = (EmployeeAttendanceConfiguration) obj;
        // Null or other types fail instanceof and give false; the class is final, so no subclass
        // can break symmetry.
        return this.enabled == employeeAttendanceConfiguration.enabled && this.showAttendancePerformanceBanner == employeeAttendanceConfiguration.showAttendancePerformanceBanner && this.workplaceAttendancePolicy == employeeAttendanceConfiguration.workplaceAttendancePolicy;
    }

    public final int hashCode() {
        // Example: enabled=true, banner=false, policy=true gives (1231*31+1237)*31+1231 =
        // 39398*31+1231 = 1,222,569.
        return Boolean.hashCode(this.workplaceAttendancePolicy) + (Boolean.hashCode(this.enabled) * 31 + Boolean.hashCode(this.showAttendancePerformanceBanner)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EmployeeAttendanceConfiguration(enabled=");
        sb.append(this.enabled);
        sb.append(", showAttendancePerformanceBanner=");
        sb.append(this.showAttendancePerformanceBanner);
        sb.append(", workplaceAttendancePolicy=");
        return ComposeHelpers.appendField(sb, this.workplaceAttendancePolicy, ")");
    }
}
