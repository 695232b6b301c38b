/*
 * Converts the area-map object with its required "floors" array into AreaMap3 and back, each floor
 * going through FeaturesAdapter.
 */
package app.graphql.adapter

import app.graphql.AreaMap3
import app.graphql.Floor4 as Feature
import app.graphql.Floor4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object FloorsAdapter : Adapter<AreaMap3> {
    val RESPONSE_NAMES = listOf("floors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AreaMap3 {
      var floors: List<Feature>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list is not nullable, so "floors" must be present; a missing key leaves floors
          // null and the `!!` in the return throws NullPointerException, while an empty array
          // yields an empty list.
          0 -> floors = FeaturesAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
          else ->
            return AreaMap3(
                floors!!
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AreaMap3) {
      writer.name("floors")
      // value.floors is cast to List<Floor4> before the list adapter writes it.
      FeaturesAdapter.obj(false).list().toJson(writer, customScalarAdapters, (value.floors as List<Floor4>))
    }
}
