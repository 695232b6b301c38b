package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.UnmarkEmployeeAsFavorite
import app.graphql.UnmarkEmployeeAsFavoriteData

/**
 * Wraps the unmarkEmployeeAsFavorite result object and delegates its fields to
 * SuccessResultAdapter.
 */
object UnmarkFavoriteEmployeeAdapter : Adapter<UnmarkEmployeeAsFavoriteData> {
  val FIELD_NAMES = listOf("unmarkEmployeeAsFavorite")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          UnmarkEmployeeAsFavoriteData {
    var unmarkEmployeeAsFavorite: UnmarkEmployeeAsFavorite? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> unmarkEmployeeAsFavorite = Adapters.obj(SuccessResultAdapter, false)
                .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The wrapped result is required; if the field never appears, !! throws.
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
    // Keep the adapter and flag identical to fromJson so both directions handle the same shape.
    Adapters.obj(SuccessResultAdapter, false).toJson(writer, customScalarAdapters, value.unmarkEmployeeAsFavorite)
  }
}
