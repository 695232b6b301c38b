package app.graphql.adapter

import app.graphql.Location3
import app.graphql.LocationsData

object LocationsAdapter : D.a_2<LocationsData> {
  /**
   * Each name's position in this list is its branch index in a.
   */
  val RESPONSE_NAMES = listOf("locations")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): LocationsData {
    var locations: List<Location3>? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> locations = D.c_2.a(D.c_2.c(PropertyAdapter, true)).c(reader, customScalarAdapters)
        else -> break
      }
    }
    // locations is required: if the field never matched index 0, the !! throws
    // NullPointerException.
    return LocationsData(
        locations = locations!!
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: LocationsData) {
    writer.y("locations")
    D.c_2.a(D.c_2.c(PropertyAdapter, true)).e(writer, customScalarAdapters, value.locations)
  }
}
