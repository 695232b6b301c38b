/*
 * Builds UpdateNotificationPreference from a JSON object by reading its __typename and then
 * handing the whole object to NotificationPreferenceFragmentAdapter. No type condition is checked,
 * so the fragment is parsed for every object. toJson writes __typename followed by the fragment's
 * fields in the same object.
 */
package app.graphql.adapter

import app.graphql.UpdateNotificationPreference
import app.graphql.fragment.NotificationPreferenceFragment
import app.graphql.fragment.NotificationPreferenceFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Fragment

object TypenameBodyAdapter : Adapter<UpdateNotificationPreference> {
    val RESPONSE_FIELDS = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationPreference {
        var typename: String? = null
        var notificationPreferenceFragment: NotificationPreferenceFragment? = null
        // First pass: only __typename is taken, and every other key is skipped until the object
        // ends.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Returning to the start of the object lets the fragment adapter see every key, including
        // those passed over above; this needs a reader able to rewind, such as a buffered one.
        reader.rewind()
        notificationPreferenceFragment = NotificationPreferenceFragmentAdapter.fromJson(reader, customScalarAdapters)
        // typename is checked only here, after the fragment has been read, so a missing __typename
        // throws NullPointerException at this point.
        return UpdateNotificationPreference(
            typename = typename!!, notificationPreferenceFragment = notificationPreferenceFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateNotificationPreference,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        NotificationPreferenceFragmentAdapter.toJson(writer, customScalarAdapters, value.notificationPreferenceFragment)
    }
}
