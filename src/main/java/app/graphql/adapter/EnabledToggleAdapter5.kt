/*
 * Maps WorkplaceInvites to and from a JSON object with a single required Boolean "enabled",
 * written into an object the caller has already opened.
 */
package app.graphql.adapter

import app.graphql.WorkplaceInvites
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledToggleAdapter5 : Adapter<WorkplaceInvites> {
  val RESPONSE_NAMES = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkplaceInvites {
    var enabled: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each match reassigns enabled, so if selectName returns 0 more than once, the last value
        // read wins.
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing enabled makes the !! throw NullPointerException instead of defaulting the flag.
    return WorkplaceInvites(enabled!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkplaceInvites) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
