package app.graphql.adapter

import app.graphql.CreateNotificationPreference
import app.graphql.fragment.NotificationPreferenceFragmentAdapter
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

object TypedCompositeAdapter : a_2<CreateNotificationPreference> {
    val RESPONSE_NAMES = listOf("__typename")
    /**
     * Only __typename is read in the first pass. The notification preference fields are read
     * afterwards from the same object by NotificationPreferenceFragmentAdapter.
     */
    override fun a(reader: d, customScalarAdapters: A_2): CreateNotificationPreference {
        var __typename: String? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    __typename = c_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the fragment fields from the same object again
        reader.rewind()
        // This must come after the rewind, because the loop above has already passed over the
        // fragment's fields.
        val notificationPreferenceFragment = NotificationPreferenceFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws here, even though the fragment has already been read.
        return CreateNotificationPreference(__typename = __typename!!, notificationPreferenceFragment = notificationPreferenceFragment)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: CreateNotificationPreference) {
        writer.y("__typename")
        c_2.a.b(writer, customScalarAdapters, value.__typename)
        val responseNames = NotificationPreferenceFragmentAdapter.RESPONSE_NAMES
        // The fragment's fields are written into the same object, directly after __typename.
        NotificationPreferenceFragmentAdapter.toJson(writer, customScalarAdapters, value.notificationPreferenceFragment)
    }
}
