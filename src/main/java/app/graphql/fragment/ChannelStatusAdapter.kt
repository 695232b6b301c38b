/*
 * Converts an announcement recipient's JSON object to and from AnnouncementRecipientFragment
 * through two static companion functions rather than through overrides of the Adapter methods.
 * read walks the object's keys, fills one local per field, then builds the fragment; write emits
 * the same four keys in a fixed order. Channel entries go through TypenameFragmentAdapter and
 * person through PersonAdapter, both wrapped with obj(true).
 */
package app.graphql.fragment

import app.graphql.fragment.Channel2 as Channel
import app.graphql.fragment.Person as PersonFragment
import app.schema.ChannelStatusType
import app.collections.ListUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

abstract class ChannelStatusAdapter : Adapter<AnnouncementRecipientFragment> {

    companion object {

        @JvmStatic
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementRecipientFragment {
            var channels: List<Channel>? = null
            var markedAsSafe: Boolean? = null
            var person: PersonFragment? = null
            var status: ChannelStatusType? = null
            while (true) {
                // selectName gives each key's position in RESPONSE_NAMES, so the branch numbers
                // must follow that list's order; any other result ends the loop. A repeated key
                // overwrites the earlier value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each channel object, which TypenameFragmentAdapter needs
                    // because it rewinds the reader.
                    0 -> channels = TypenameFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    1 -> markedAsSafe = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> person = PersonAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    3 -> {
                        val rawValue = reader.nextString()!!
                        // Values without a matching constant fall back to UNKNOWN__
                        status = ChannelStatusType.values().firstOrNull { it.rawValue == rawValue } ?: ChannelStatusType.UNKNOWN__
                    }
                    else -> break
                }
            }
            // channels, person and status must have been read or !! throws; markedAsSafe, passed
            // by position, may stay null.
            return AnnouncementRecipientFragment(channels = channels!!, markedAsSafe, person = person!!, status = status!!)
        }

        @JvmStatic
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementRecipientFragment) {
            writer.name("channels")
            TypenameFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.channels)
            writer.name("markedAsSafe")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.markedAsSafe)
            writer.name("person")
            PersonAdapter.obj(true).toJson(writer, customScalarAdapters, value.person)
            writer.name("status")
            // A status read as UNKNOWN__ is written back as that constant's rawValue, not as the
            // original string.
            writer.value(value.status.rawValue)
        }

        val RESPONSE_NAMES = ListUtils.listOf(arrayOf("channels", "markedAsSafe", "person", "status"))
    }
}
