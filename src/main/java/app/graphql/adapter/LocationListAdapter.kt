/*
 * Converts LocationsData4, a wrapper around a required locations array, to and from JSON. Each
 * array element is read and written by FlowsAdapter. It is wrapped by obj(false) for each
 * element's object braces and by list() for the array itself. Location8 is used here under the
 * alias Flow.
 */
package app.graphql.adapter

import app.graphql.Location8 as Flow
import app.graphql.LocationsData4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object LocationListAdapter : Adapter<LocationsData4> {
  val RESPONSE_NAMES: List<String> = listOf("locations")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationsData4 {
    var locations: List<Flow>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> locations = FlowsAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing locations field throws at the !!, while an empty array gives an empty list.
    return LocationsData4(
      locations!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationsData4) {
    writer.name("locations")
    FlowsAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.locations)
  }
}
