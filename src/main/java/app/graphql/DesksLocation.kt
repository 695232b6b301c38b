/*
 * Desk settings for one location id; every field except id may be null.
 */
package app.graphql

data class DesksLocation(
    val id: String,
    val checkInDuration: Int?,
    val workplaceDays: List<WorkplaceDay>?,
    val checkInRequiredBy: String?,
    val neighborhoods: List<Neighborhood>?,
)
