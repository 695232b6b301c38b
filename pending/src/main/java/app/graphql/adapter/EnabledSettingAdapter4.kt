package app.graphql.adapter

import app.graphql.DoorsState
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Maps the single required boolean "enabled" to DoorsState.
 */
object EnabledSettingAdapter4 : Adapter<DoorsState> {
  private val FIELD_NAMES = listOf("enabled")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DoorsState {
    var __enabled: Boolean? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __enabled = Adapters.boolean.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent "enabled" throws NullPointerException rather than defaulting to false.
    return DoorsState(
        enabled = __enabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DoorsState) {
    writer.name("enabled")
    Adapters.boolean.toJson(writer, customScalarAdapters, value.enabled)
  }
}
