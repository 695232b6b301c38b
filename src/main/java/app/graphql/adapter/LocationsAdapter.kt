/*
 * Converts LocationsData to and from a required list of locations, with each element handled by
 * PropertyAdapter inside a buffered object adapter.
 */
package app.graphql.adapter

import app.graphql.Location3
import app.graphql.LocationsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object LocationsAdapter : Adapter<LocationsData> {
  val RESPONSE_NAMES = listOf("locations")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationsData {
    var locations: List<Location3>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each location object so PropertyAdapter can rewind and read it a
        // second time for the location fragment.
        0 -> locations = PropertyAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws when locations is missing; otherwise the list is copied into a new ArrayList.
    return LocationsData(
        ArrayList(locations!!)
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationsData) {
    writer.name("locations")
    PropertyAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.locations as List<Location3>)
  }
}
