/*
 * Converts a channel JSON object to and from Channel by reading __typename first, then rewinding
 * and letting AnnouncementRecipientChannelFragmentAdapter read the same object's fields; write
 * emits __typename followed by that adapter's output into one object. rewind needs a buffered
 * reader, which ChannelStatusAdapter supplies through obj(true).
 */
package app.graphql.fragment

import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Fragment
import app.graphql.fragment.Channel2 as Channel

object TypenameFragmentAdapter : Adapter<Channel> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Channel {
        var __typename: String? = null
        // The loop stops at the first result other than 0, the index of __typename in
        // TYPENAME_KEYS.
        while (reader.selectName(TYPENAME_KEYS) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Read the same object again for the fragment's own fields
        reader.rewind()
        val announcementRecipientChannelFragment = AnnouncementRecipientChannelFragmentAdapter.fromJson(reader, customScalarAdapters)
        // An object without __typename throws at !!.
        return Channel(typename = __typename!!, announcementRecipientChannelFragment = announcementRecipientChannelFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Channel) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        AnnouncementRecipientChannelFragmentAdapter.toJson(writer, customScalarAdapters, value.announcementRecipientChannelFragment)
    }

    val TYPENAME_KEYS = singletonList2("__typename")
}
