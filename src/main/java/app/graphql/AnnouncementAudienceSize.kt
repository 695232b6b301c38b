/*
 * Pairs a location id with employee and optional visitor audience counts.
 */
package app.graphql

data class AnnouncementAudienceSize(
    val locationId: String,
    val employeeAudienceCount: EmployeeAudienceCount,
    val visitorAudienceCount: VisitorAudienceCount?
)
