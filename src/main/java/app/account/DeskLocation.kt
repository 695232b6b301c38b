/*
 * Per-location desk settings built by DeskConfig and searched by DeskLocator.
 */
package app.account

import java.util.Date

data class DeskLocation(
    val locationId: String,
    val checkInRequiredBy: Date?,
    val checkInDuration: Int?,
    val workplaceDays: List<WorkplaceDay>,
    val neighborhoods: List<Neighborhood>,
)
