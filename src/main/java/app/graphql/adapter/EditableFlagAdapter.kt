/*
 * Converts a JSON object with a required enabled flag and an optional edit object into UserProfile
 * and back. The edit object goes through NotificationSettingsAdapter2, wrapped first with
 * obj(false) for its braces and then with nullable(), so a JSON null is accepted in both
 * directions.
 */
package app.graphql.adapter

import app.graphql.EditSettings
import app.graphql.UserProfile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EditableFlagAdapter : Adapter<UserProfile> {
  val FIELD_NAMES: List<String> = listOf("enabled", "edit")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserProfile {
    var enabled: Boolean? = null
    var edit: EditSettings? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> edit = NotificationSettingsAdapter2.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // enabled must be present or the !! throws; edit stays null when its key is missing or holds
    // null.
    return UserProfile(
      enabled = enabled!!,
      edit = edit
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UserProfile) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    // A null edit is still written, as an explicit JSON null under the edit key.
    writer.name("edit")
    NotificationSettingsAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.edit)
  }
}
