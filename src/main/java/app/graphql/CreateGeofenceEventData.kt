/*
 * Wraps the createGeofenceEvent result as the data of a mutation response; toString labels it
 * Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class CreateGeofenceEventData(
    val createGeofenceEvent: CreateGeofenceEvent,
) : Mutation.Data {
    override fun toString(): String = "Data(createGeofenceEvent=$createGeofenceEvent)"
}
