/*
 * Maps an object with one Boolean success field to UnmarkEmployeeAsFavorite and back;
 * UnmarkFavoriteEmployeeAdapter calls it for its nested unmarkEmployeeAsFavorite value.
 */
package app.graphql.adapter

import app.graphql.UnmarkEmployeeAsFavorite
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SuccessResultAdapter : Adapter<UnmarkEmployeeAsFavorite> {
  val FIELD_NAMES = listOf("success")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnmarkEmployeeAsFavorite {
    var success: Boolean? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        // Repeated success keys overwrite one another, so the last value read is kept.
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A response without success throws at the !! instead of reading as false.
    return UnmarkEmployeeAsFavorite(
      success!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UnmarkEmployeeAsFavorite,
  ) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
