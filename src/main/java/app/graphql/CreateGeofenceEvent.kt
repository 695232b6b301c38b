/*
 * Records which employee triggered a geofence event, at which location, and when it occurred.
 */
package app.graphql

import java.util.Date

data class CreateGeofenceEvent(
    val locationId: String,
    val employeeId: String,
    val occurredAt: Date,
)
