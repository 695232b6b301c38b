/*
 * Converts UpdateHostPushPreferenceData to and from a wrapper with one required
 * updateHostPushPreference object, whose contents PushPreferenceAdapter reads and writes.
 */
package app.graphql.adapter

import app.graphql.UpdateHostPushPreference
import app.graphql.UpdateHostPushPreferenceData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UpdateHostPushPreferenceAdapter : Adapter<UpdateHostPushPreferenceData> {
  val RESPONSE_NAMES = listOf("updateHostPushPreference")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateHostPushPreferenceData {
    var updateHostPushPreference: UpdateHostPushPreference? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object is read without buffering through PushPreferenceAdapter; a repeated
        // field replaces the earlier value.
        0 -> updateHostPushPreference = PushPreferenceAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if the field was absent, so the wrapper never holds null.
    return UpdateHostPushPreferenceData(
        updateHostPushPreference = updateHostPushPreference!!
    )
  }

  /**
   * Writes the single pair under the same name fromJson selects, so the two directions match.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateHostPushPreferenceData) {
    writer.name("updateHostPushPreference")
    PushPreferenceAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateHostPushPreference)
  }
}
