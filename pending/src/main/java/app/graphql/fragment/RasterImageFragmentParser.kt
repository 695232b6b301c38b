package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d

abstract class RasterImageFragmentParser : a_2<MapFloorFragment> {
  companion object {
    /**
     * Each name's position is the index handled by the matching when branch below, so the order
     * must not change.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "rasterImage", "ordinality")

    fun fromJson(reader: d, customScalarAdapters: A_2):
        MapFloorFragment {
      var id: String? = null
      var name: String? = null
      var rasterImage: String? = null
      var ordinality: Int? = null

      while (true) {
        when (reader.U(RESPONSE_NAMES)) {
          0 -> id = c_2.a.a(reader, customScalarAdapters)
          1 -> name = c_2.a.a(reader, customScalarAdapters)
          2 -> rasterImage = c_2.i.a(reader, customScalarAdapters)
          3 -> ordinality = c_2.b.a(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, name and ordinality are force-unwrapped, so a response missing any of them throws
      // NullPointerException; rasterImage may stay null.
      return MapFloorFragment(
        id = id!!,
        name = name!!,
        rasterImage = rasterImage,
        ordinality = ordinality!!,
      )
    }
  }
}
