/*
 * Maps a JSON object with a single Boolean field, enabled, to ViewState and back, passing the
 * value positionally to the ViewState constructor.
 */
package app.graphql.adapter

import app.graphql.ViewState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledDataAdapter : Adapter<ViewState> {
  private val RESPONSE_NAMES = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewState {
    var enabled: Boolean? = null

    loop@ while (true) {
      // Fields other than enabled are not matched, and any selectName result other than 0 stops
      // reading.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // If enabled was absent, !! throws NullPointerException rather than defaulting to false.
    return ViewState(
        enabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewState) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
