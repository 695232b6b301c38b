/*
 * Wraps the required location field of LocationData, reading and writing it through
 * CheckInWindowAdapter wrapped in obj(false) to produce a Location9.
 */
package app.graphql.adapter

import app.graphql.Location9
import app.graphql.LocationData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LocationDataAdapter : Adapter<LocationData> {
  private val RESPONSE_NAMES = listOf("location")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocationData {
    var location: Location9? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) handles the nested object's braces without buffering, so CheckInWindowAdapter
        // reads straight from the streaming reader.
        0 -> location = CheckInWindowAdapter.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }

    // An absent location means !! throws NullPointerException.
    return LocationData(
        location = location!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationData
  ) {
    writer.name("location")
    CheckInWindowAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.location)
  }
}
