/*
 * Converts NotificationPreferencesData to and from JSON with one required array,
 * "notificationPreferences". TypedPreferenceAdapter parses each element inside a buffered object.
 * The buffering matters because TypedPreferenceAdapter rewinds the reader to parse a fragment from
 * the same element.
 */
package app.graphql.adapter

import app.graphql.NotificationPreferencesData
import app.graphql.NotificationPreference
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object NotificationPreferencesAdapter : Adapter<NotificationPreferencesData> {
  val RESPONSE_NAMES = listOf("notificationPreferences")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationPreferencesData {
    var notificationPreferences: List<NotificationPreference>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // With obj(false) here, TypedPreferenceAdapter's rewind would have no buffered element to
        // go back over.
        0 -> notificationPreferences = TypedPreferenceAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing array throws NullPointerException. Otherwise the elements are copied into a new
    // ArrayList.
    return NotificationPreferencesData(ArrayList(notificationPreferences!!))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationPreferencesData) {
    writer.name("notificationPreferences")
    TypedPreferenceAdapter.obj(true).list().toJson(writer, customScalarAdapters, (value.notificationPreferences as List<NotificationPreference>))
  }
}
