/*
 * Converts a geofence clock event between a GraphQL JSON object and CreateGeofenceEvent. fromJson
 * looks up each incoming field name in RESPONSE_NAMES and stores its value in a matching local,
 * then builds the event. toJson writes the same three fields back in a fixed order. The timestamp
 * takes a different form on each side: it is read through readEpochMillis into a Date and written
 * as an ISO-8601 instant string.
 */
package app.graphql.adapter

import app.navigation.ComposeHelpers.readEpochMillis
import app.graphql.CreateGeofenceEvent
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ClockEventAdapter : Adapter<CreateGeofenceEvent> {
  val RESPONSE_NAMES: List<String> = listOf("locationId", "employeeId", "occurredAt")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGeofenceEvent {
    var locationId: String? = null
    var employeeId: String? = null
    var occurredAt: Date? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> locationId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> employeeId = StringAdapter.fromJson(reader, customScalarAdapters)
        // The result of readEpochMillis becomes the Date's millisecond count.
        2 -> occurredAt = readEpochMillis(reader).let(::Date)
        else -> break
      }
    }

    // All three fields are required; if any one is absent from the object, its !! throws
    // NullPointerException.
    return CreateGeofenceEvent(
      locationId = locationId!!,
      employeeId = employeeId!!,
      occurredAt = occurredAt!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGeofenceEvent) {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
    writer.name("employeeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.employeeId)
    writer.name("occurredAt")
    // Instant.toString gives ISO-8601 UTC text; for example, 0 ms becomes "1970-01-01T00:00:00Z".
    writer.value(value.occurredAt.time.let(Instant::ofEpochMilli).toString())
  }
}
