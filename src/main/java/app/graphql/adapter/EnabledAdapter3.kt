/*
 * Reads and writes Neighborhood2 as a JSON object with one required boolean, enabled.
 */
package app.graphql.adapter

import app.graphql.Neighborhood2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledAdapter3 : Adapter<Neighborhood2> {
  val RESPONSE_NAMES = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Neighborhood2 {
    var enabled: Boolean? = null
    // Each pass of the loop consumes one matching field; selectName returning anything but 0 ends
    // it.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If enabled was absent the assertion throws, so a Neighborhood2 is never built without the
    // flag.
    return Neighborhood2(
        enabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Neighborhood2) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
