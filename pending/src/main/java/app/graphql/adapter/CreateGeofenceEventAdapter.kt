package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.CreateGeofenceEvent
import app.graphql.CreateGeofenceEventData

object CreateGeofenceEventAdapter : Adapter<CreateGeofenceEventData> {
    val FIELD_NAMES = listOf("createGeofenceEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGeofenceEventData {
        var createGeofenceEvent: CreateGeofenceEvent? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The write side below uses the same ClockEventAdapter with the same false
                // argument. Keep the two in step so that output reads back.
                0 -> createGeofenceEvent =
                    Adapters.obj(ClockEventAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without createGeofenceEvent throws a NullPointerException here rather than
        // yielding partial data.
        return CreateGeofenceEventData(
            createGeofenceEvent = createGeofenceEvent!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGeofenceEventData) {
        writer.name("createGeofenceEvent")
        Adapters.obj(ClockEventAdapter, false).toJson(writer, customScalarAdapters, value.createGeofenceEvent)
    }
}
