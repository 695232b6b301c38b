package app.graphql.fragment

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader

/**
 * Reads [DeskMapFeatureFragment] from [JsonReader] JSON
 * with resolved Kotlin/Java types or primitives. Uses GraphQL response field names as JSON keys.
 */
abstract class DeskAdapter4 : Adapter<DeskMapFeatureFragment> {

  companion object {
    val RESPONSE_NAMES = listOf("desk")

    /**
     * This adapter only reads. A missing or null desk key leaves desk null instead of failing,
     * unlike the required fields inside Desk4.
     */
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeskMapFeatureFragment {
      var desk: Desk4? = null


      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> desk = Adapters.nullable(Adapters.obj(ReservationsAdapter, true)).fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      return DeskMapFeatureFragment(
          desk = desk)
    }
  }
}
