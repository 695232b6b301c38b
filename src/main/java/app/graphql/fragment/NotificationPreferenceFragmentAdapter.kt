/*
 * Converts a notification preference object to [NotificationPreferenceFragment] and back. fromJson
 * collects the eight fields into nullable locals in whatever order they arrive, then builds the
 * fragment. toJson writes all eight names in RESPONSE_NAMES order. id and icon are the only fields
 * allowed to be missing or null.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes [NotificationPreferenceFragment] under its GraphQL field names.
 */
object NotificationPreferenceFragmentAdapter : Adapter<NotificationPreferenceFragment> {
  /**
   * Positions here are the numbers in fromJson's when, so 5 is preferenceValue; the list and the
   * branches must change together.
   */
  val RESPONSE_NAMES = listOf("id", "icon", "name", "notificationPlatformKey", "notificationType", "preferenceValue",
      "relationId", "relationType")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationPreferenceFragment {
    var id: String? = null
    var icon: String? = null
    var name: String? = null
    var notificationPlatformKey: String? = null
    var notificationType: String? = null
    var preferenceValue: Boolean? = null
    var relationId: String? = null
    var relationType: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // id and icon use NullableStringAdapter, so a JSON null is read as null; the other strings
        // use StringAdapter.
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> notificationPlatformKey = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> notificationType = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> preferenceValue = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> relationId = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> relationType = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Arguments are positional and follow the data class order. Since seven of them are
    // String-typed, swapping two would still compile but mix up fields. Any required field absent
    // from the object throws a NullPointerException at its !!.
    return NotificationPreferenceFragment(id, icon, name!!, notificationPlatformKey!!, notificationType!!,
        preferenceValue!!, relationId!!, relationType!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationPreferenceFragment) {
    // id and icon are written even when null, as JSON null, so every output object carries all
    // eight names.
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("notificationPlatformKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.notificationPlatformKey)
    writer.name("notificationType")
    StringAdapter.toJson(writer, customScalarAdapters, value.notificationType)
    writer.name("preferenceValue")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.preferenceValue)
    writer.name("relationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.relationId)
    writer.name("relationType")
    StringAdapter.toJson(writer, customScalarAdapters, value.relationType)
  }
}
