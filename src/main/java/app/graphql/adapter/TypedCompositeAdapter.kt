/*
 * Builds CreateNotificationPreference in two passes over one JSON object. The first pass picks out
 * "__typename"; then the reader is rewound and NotificationPreferenceFragmentAdapter reads the
 * fragment fields from the start. Writing emits "__typename" followed by the fragment's fields in
 * the same object.
 */
package app.graphql.adapter

import app.graphql.CreateNotificationPreference
import app.graphql.fragment.NotificationPreferenceFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedCompositeAdapter : Adapter<CreateNotificationPreference> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNotificationPreference {
        var __typename: String? = null
        while (true) {
            // Only __typename is taken in this pass; all other fields are left to the fragment
            // pass after the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the fragment fields from the same object again
        reader.rewind()
        // rewind needs a reader that supports it, such as the buffered one obj(true) creates, so
        // this adapter must be reached through a buffered wrapper.
        val notificationPreferenceFragment = NotificationPreferenceFragmentAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required; without it, !! throws even though the fragment was already read.
        return CreateNotificationPreference(__typename = __typename!!, notificationPreferenceFragment = notificationPreferenceFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNotificationPreference) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val responseNames = NotificationPreferenceFragmentAdapter.RESPONSE_NAMES
        NotificationPreferenceFragmentAdapter.toJson(writer, customScalarAdapters, value.notificationPreferenceFragment)
    }
}
