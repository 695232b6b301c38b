package app.graphql

import D.O

/**
 * Response wrapper, and toString reports it as "Data".
 */
data class CreateGeofenceEventData(
    val createGeofenceEvent: CreateGeofenceEvent,
) : O {
    override fun toString(): String = "Data(createGeofenceEvent=$createGeofenceEvent)"
}
