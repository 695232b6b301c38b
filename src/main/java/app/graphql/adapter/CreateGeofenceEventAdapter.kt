/*
 * Converts the data of a geofence-event creation response between JSON and
 * CreateGeofenceEventData, which holds one required createGeofenceEvent object. fromJson reads
 * that object through ClockEventAdapter, and toJson writes it back under the same key with the
 * same adapter.
 */
package app.graphql.adapter

import app.graphql.CreateGeofenceEvent
import app.graphql.CreateGeofenceEventData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CreateGeofenceEventAdapter : Adapter<CreateGeofenceEventData> {
    val FIELD_NAMES = listOf("createGeofenceEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGeofenceEventData {
        var createGeofenceEvent: CreateGeofenceEvent? = null
        loop@ while (true) {
            // selectName gives the index of the current key in FIELD_NAMES; only index 0 has a
            // branch, so any other result ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> createGeofenceEvent =
                    ClockEventAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! throws NullPointerException when the key never appeared in the object.
        return CreateGeofenceEventData(
            createGeofenceEvent = createGeofenceEvent!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGeofenceEventData) {
        writer.name("createGeofenceEvent")
        ClockEventAdapter.obj(false).toJson(writer, customScalarAdapters, value.createGeofenceEvent)
    }
}
