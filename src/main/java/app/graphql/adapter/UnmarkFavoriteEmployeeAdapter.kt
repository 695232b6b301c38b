/*
 * Maps a response object with one unmarkEmployeeAsFavorite field to UnmarkEmployeeAsFavoriteData
 * and back, with SuccessResultAdapter reading and writing the nested object that holds the success
 * flag.
 */
package app.graphql.adapter

import app.graphql.UnmarkEmployeeAsFavorite
import app.graphql.UnmarkEmployeeAsFavoriteData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UnmarkFavoriteEmployeeAdapter : Adapter<UnmarkEmployeeAsFavoriteData> {
  val FIELD_NAMES = listOf("unmarkEmployeeAsFavorite")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          UnmarkEmployeeAsFavoriteData {
    var unmarkEmployeeAsFavorite: UnmarkEmployeeAsFavorite? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        // obj(false) reads the nested object straight from the stream without buffering it first,
        // which fits SuccessResultAdapter because it never rewinds.
        0 -> unmarkEmployeeAsFavorite = SuccessResultAdapter.obj(false)
                .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If the field was missing, the !! throws instead of returning empty data.
    return UnmarkEmployeeAsFavoriteData(
      unmarkEmployeeAsFavorite = unmarkEmployeeAsFavorite!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UnmarkEmployeeAsFavoriteData,
  ) {
    writer.name("unmarkEmployeeAsFavorite")
    SuccessResultAdapter.obj(false).toJson(writer, customScalarAdapters, value.unmarkEmployeeAsFavorite)
  }
}
