package app.graphql.adapter

import app.graphql.NotificationPreferencesData
import app.graphql.NotificationPreference
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object NotificationPreferencesAdapter : Adapter<NotificationPreferencesData> {
  val RESPONSE_NAMES = listOf("notificationPreferences")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationPreferencesData {
    var notificationPreferences: List<NotificationPreference>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each element goes through TypedPreferenceAdapter, which reads its own object twice by
        // rewinding.
        0 -> notificationPreferences = Adapters.list(Adapters.obj(TypedPreferenceAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing list throws NullPointerException; an empty list is accepted as is.
    return NotificationPreferencesData(notificationPreferences!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationPreferencesData) {
    writer.name("notificationPreferences")
    Adapters.list(Adapters.obj(TypedPreferenceAdapter, true)).toJson(writer, customScalarAdapters, value.notificationPreferences)
  }
}
