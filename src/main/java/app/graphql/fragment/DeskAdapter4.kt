package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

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
          0 -> desk = ReservationsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      return DeskMapFeatureFragment(
          desk = desk)
    }
  }
}
