/*
 * Employee record with a numeric id and optional attendance performance data.
 */
package app.graphql

data class Employee2(
    val id: Int,
    val basicAttendancePerformance: BasicAttendancePerformance?,
)
