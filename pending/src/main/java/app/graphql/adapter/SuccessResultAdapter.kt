package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.UnmarkEmployeeAsFavorite

/**
 * Maps the single success flag of the unmark result.
 */
internal object SuccessResultAdapter : Adapter<UnmarkEmployeeAsFavorite> {
  val FIELD_NAMES = listOf("success")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnmarkEmployeeAsFavorite {
    var success: Boolean? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> success = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // success is required; if the field never appears, !! throws instead of returning a default.
    return UnmarkEmployeeAsFavorite(
      success = success!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UnmarkEmployeeAsFavorite,
  ) {
    writer.name("success")
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
