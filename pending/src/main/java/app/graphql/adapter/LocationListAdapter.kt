package app.graphql.adapter

import app.graphql.Flow
import app.graphql.LocationsData4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LocationListAdapter : Adapter<LocationsData4> {
  val RESPONSE_NAMES: List<String> = listOf("locations")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationsData4 {
    var locations: List<Flow>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // FlowsAdapter parses each element. An empty JSON array gives an empty list, which passes
        // the check below.
        0 -> locations = list(adapter(FlowsAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing "locations" key makes !! throw here.
    return LocationsData4(
      locations!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationsData4) {
    writer.name("locations")
    list(adapter(FlowsAdapter)).toJson(writer, customScalarAdapters, value.locations)
  }
}
