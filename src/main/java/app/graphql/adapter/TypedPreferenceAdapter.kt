/*
 * Reads and writes NotificationPreference as a __typename string plus a fragment that
 * NotificationPreferenceFragmentAdapter parses from the same JSON object. fromJson makes two
 * passes over one element: the first picks out __typename, and after rewinding, the fragment
 * adapter reads the object from its start. NotificationPreferencesAdapter wraps each element with
 * obj(true), which supplies the buffered reader that rewind needs.
 */
package app.graphql.adapter

import app.graphql.NotificationPreference
import app.graphql.fragment.NotificationPreferenceFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedPreferenceAdapter : Adapter<NotificationPreference> {
  /**
   * Only __typename is selected on the first pass, and all other fields are left for the fragment.
   */
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationPreference {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads the same object again from the start
    reader.rewind()
    val notificationPreferenceFragment = NotificationPreferenceFragmentAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException here, even though the fragment was already
    // parsed.
    return NotificationPreference(typename!!, notificationPreferenceFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationPreference) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment writes its fields into the same object after __typename, not into a nested one.
    NotificationPreferenceFragmentAdapter.toJson(writer, customScalarAdapters, value.notificationPreferenceFragment)
  }
}
