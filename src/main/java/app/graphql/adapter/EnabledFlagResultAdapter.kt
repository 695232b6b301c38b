/*
 * Converts between a JSON object carrying one boolean enabled field and MobileBranding.
 */
package app.graphql.adapter

import app.graphql.MobileBranding
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object EnabledFlagResultAdapter: Adapter<MobileBranding> {
  public val RESPONSE_NAMES: List<String> = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileBranding {
    // A null here means the key was never seen, which is different from a false value read from
    // the JSON.
    var enabled: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Building the model fails with a NullPointerException at the !! when enabled was absent or
    // null.
    return MobileBranding(
      enabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MobileBranding
  ) {
    // Only the field is written. The object braces belong to whichever adapter wraps this one.
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
