/*
 * Reads an object whose only expected field is the Boolean enabled into ViewAllDeliveriesState,
 * and writes that value back under the key enabled.
 */
package app.graphql.adapter

import app.graphql.ViewAllDeliveriesState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledSettingAdapter5 : Adapter<ViewAllDeliveriesState> {
  private val RESPONSE_NAMES = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ViewAllDeliveriesState {
    // Null until the enabled field is read; it must be present because construction below uses !!.
    var enabled: Boolean? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return ViewAllDeliveriesState(
        enabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ViewAllDeliveriesState
  ) {
    // toJson writes only the field name and value; the surrounding object braces come from whoever
    // calls this adapter, for example through obj().
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
