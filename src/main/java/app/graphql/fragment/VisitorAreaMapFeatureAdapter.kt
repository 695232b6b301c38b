/*
 * Reads VisitorAreaMapFeatureFragment from Apollo JSON. The class is abstract, so reading goes
 * through the companion fromJson, and no write method is defined here.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads [VisitorAreaMapFeatureFragment] from [JsonReader] JSON
 * with resolved Kotlin/Java types or primitives. Uses GraphQL response field names as JSON keys.
 */
abstract class VisitorAreaMapFeatureAdapter : Adapter<VisitorAreaMapFeatureFragment> {

  companion object {
    val RESPONSE_NAMES = listOf("id", "floorId", "name", "enabled")

    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VisitorAreaMapFeatureFragment {
      var id: kotlin.String? = null
      var floorId: kotlin.String? = null
      var name: kotlin.String? = null
      var enabled: kotlin.Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> floorId = StringAdapter.fromJson(reader, customScalarAdapters)

          // name is the only nullable field and is read with NullableStringAdapter, so a JSON null
          // stays null.
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          3 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // id, floorId and enabled are required, and a missing one makes its !! throw. For example,
      // {"id":"a","floorId":"f","enabled":true} gives name = null and enabled = true.
      return VisitorAreaMapFeatureFragment(
          id = id!!,
          floorId = floorId!!,
          name = name,
          enabled = enabled!!)
    }
  }
}
