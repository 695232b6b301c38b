/*
 * Parses a JSON floor object with id, name, rasterImage and ordinality into a MapFloorFragment,
 * and reads the fields in any order by their RESPONSE_NAMES index.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

abstract class RasterImageFragmentParser : Adapter<MapFloorFragment> {
  companion object {
    /**
     * Indices 0 to 3 in fromJson refer to these names in this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "rasterImage", "ordinality")

    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MapFloorFragment {
      var id: String? = null
      var name: String? = null
      var rasterImage: String? = null
      var ordinality: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> rasterImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> ordinality = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rasterImage is the only optional field, and a missing id, name or ordinality makes its !!
      // throw NullPointerException.
      return MapFloorFragment(
        id = id!!,
        name = name!!,
        rasterImage = rasterImage,
        ordinality = ordinality!!,
      )
    }
  }
}
