/*
 * Turns the six fields of a recipient channel into [AnnouncementRecipientChannelFragment] and
 * back. fromJson fills local variables as fields arrive, in any order, then builds the fragment
 * and requires channelName, id and status. toJson writes all six names in a fixed order, with the
 * two enums as their raw string values.
 */
package app.graphql.fragment

import app.schema.ChannelNameEnum
import app.schema.ChannelStatusType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Fields of fragment AnnouncementRecipientChannelFragment (one delivery channel of an announcement
 * to one recipient), read and written inline in the enclosing object. Enum values the app does not
 * know map to UNKNOWN__.
 */
object AnnouncementRecipientChannelFragmentAdapter : Adapter<AnnouncementRecipientChannelFragment> {
    /**
     * The when branches in fromJson use these positions, 0 for channelName through 5 for status,
     * so reordering this list changes which variable each field fills.
     */
    private val RESPONSE_NAMES =
        listOf("channelName", "failureReason", "failureMessage", "id", "markedAsSafe", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementRecipientChannelFragment {
        var channelName: ChannelNameEnum? = null
        var failureReason: String? = null
        var failureMessage: String? = null
        var id: String? = null
        var markedAsSafe: Boolean? = null
        var status: ChannelStatusType? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The enums are read as plain strings: nextString()!! throws on a JSON null, and
                // safeValueOf maps the string to a constant.
                0 -> channelName = ChannelNameEnum.safeValueOf(reader.nextString()!!)
                // failureReason, failureMessage and markedAsSafe accept JSON null and stay null
                // when missing.
                1 -> failureReason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> failureMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> markedAsSafe = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> status = ChannelStatusType.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }
        // Each required field that never appeared fails with an IllegalStateException naming it,
        // for example "status was not found".
        return AnnouncementRecipientChannelFragment(
            channelName = checkNotNull(channelName) { "channelName was not found" },
            failureReason = failureReason,
            failureMessage = failureMessage,
            id = checkNotNull(id) { "id was not found" },
            markedAsSafe = markedAsSafe,
            status = checkNotNull(status) { "status was not found" }
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementRecipientChannelFragment) {
        writer.name("channelName")
        // Enums are written through rawValue, the string form that fromJson passes back to
        // safeValueOf.
        writer.value(value.channelName.rawValue)
        writer.name("failureReason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.failureReason)
        writer.name("failureMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.failureMessage)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("markedAsSafe")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.markedAsSafe)
        writer.name("status")
        writer.value(value.status.rawValue)
    }
}
