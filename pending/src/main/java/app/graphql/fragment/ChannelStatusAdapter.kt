package app.graphql.fragment

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.schema.ChannelStatusType
import di.ListUtils

abstract class ChannelStatusAdapter : Adapter<AnnouncementRecipientFragment> {

    companion object {

        /**
         * Any index outside 0..3 ends the loop. A key seen twice keeps the last value read.
         */
        @JvmStatic
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementRecipientFragment {
            var channels: List<Channel?>? = null
            var markedAsSafe: Boolean? = null
            var person: PersonFragment? = null
            var status: ChannelStatusType? = null
            while (true) {
                when (reader.U(RESPONSE_NAMES)) {
                    0 -> channels = Adapters.a(Adapters.c(TypenameFragmentAdapter, true)).c(reader, customScalarAdapters)
                    1 -> markedAsSafe = Adapters.l.a(reader, customScalarAdapters)
                    2 -> person = Adapters.c(PersonAdapter, true).a(reader, customScalarAdapters)
                    3 -> {
                        // A null status value throws here, before the UNKNOWN__ fallback is tried.
                        val rawValue = reader.D()!!
                        // Values without a matching constant fall back to UNKNOWN__
                        status = ChannelStatusType.values().firstOrNull { it.rawValue == rawValue } ?: ChannelStatusType.UNKNOWN__
                    }
                    else -> break
                }
            }
            // markedAsSafe is the only field allowed to stay null. A missing channels, person or
            // status throws.
            return AnnouncementRecipientFragment(channels = channels!!, markedAsSafe, person = person!!, status = status!!)
        }

        @JvmStatic
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementRecipientFragment) {
            writer.y("channels")
            Adapters.a(Adapters.c(TypenameFragmentAdapter, true)).e(writer, customScalarAdapters, value.channels)
            writer.y("markedAsSafe")
            Adapters.l.b(writer, customScalarAdapters, value.markedAsSafe)
            writer.y("person")
            Adapters.c(PersonAdapter, true).b(writer, customScalarAdapters, value.person)
            writer.y("status")
            // An UNKNOWN__ status writes its own rawValue, not the string that was read.
            writer.F(value.status.rawValue)
        }

        /**
         * Order must match the when indices in read: 0 is channels and 3 is status.
         */
        val RESPONSE_NAMES = ListUtils.listOf(arrayOf("channels", "markedAsSafe", "person", "status"))
    }
}
