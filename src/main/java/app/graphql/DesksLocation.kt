package app.graphql

/**
 * Only id is required; the other four fields may be null.
 */
data class DesksLocation(
    val id: String,
    val checkInDuration: Int?,
    val workplaceDays: List<Any>?,
    val checkInRequiredBy: String?,
    val neighborhoods: List<Any>?,
)
