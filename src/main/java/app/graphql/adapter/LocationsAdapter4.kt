/*
 * Converts the locations list of LocationsData2, parsing each element with DeliveryAreasAdapter
 * through the unbuffered obj() and list() wrappers. Together these read a JSON array of objects
 * into a List of Location5, imported here as Location.
 */
package app.graphql.adapter

import app.graphql.Location5 as Location
import app.graphql.LocationsData2
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object LocationsAdapter4 : Adapter<LocationsData2> {
  val RESPONSE_NAMES = singletonList2("locations")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): LocationsData2 {
    var _locations: List<Location>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _locations = DeliveryAreasAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The parsed list is copied into a new ArrayList before construction. A missing locations
    // field throws at !!, while an empty array gives an empty list.
    return LocationsData2(ArrayList(_locations!!))
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationsData2,
  ) {
    writer.name("locations")
    DeliveryAreasAdapter.obj().list().toJson(writer, customScalarAdapters, (value.locations as List<Location>))
  }
}
