/*
 * Groups two attendance flags with the workplace attendance policy; all three are non-null.
 */
package app.graphql

data class EmployeeAttendance(
    val enabled: Boolean,
    val showAttendancePerformanceBanner: Boolean,
    val workplaceAttendancePolicy: WorkplaceAttendancePolicy,
)
