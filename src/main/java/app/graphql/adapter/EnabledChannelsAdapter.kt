/*
 * Maps a notification channel setting made of an "enabled" flag and a list of available channels.
 * Each channel is decoded by CompositeAdapter.channelNameEnumAdapter wrapped in list(). Both
 * fields are required on read. The list adapter is loosely typed, so its values are cast to
 * List<ChannelStatus> on read and to List<Any> on write.
 */
package app.graphql.adapter

import app.adapter.CompositeAdapter
import app.schema.ChannelNameEnum as ChannelStatus
import app.graphql.NotificationChannels
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object EnabledChannelsAdapter : Adapter<NotificationChannels> {
    val RESPONSE_NAMES: List<String> = listOf("enabled", "availableChannels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationChannels {
        var enabled: Boolean? = null
        var availableChannels: List<ChannelStatus>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> availableChannels =
                    CompositeAdapter.channelNameEnumAdapter.list()
                        .fromJson(reader, customScalarAdapters) as List<ChannelStatus>
                else -> break
            }
        }
        // The constructor takes the channels first and the flag second, the opposite of the
        // RESPONSE_NAMES order, and the list is copied into a new ArrayList. For example,
        // {"enabled":true,"availableChannels":[...]} gives NotificationChannels(a copy of the
        // channels, true).
        return NotificationChannels(
            ArrayList(availableChannels!!),
            enabled!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationChannels) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        writer.name("availableChannels")
        CompositeAdapter.channelNameEnumAdapter.list().toJson(writer, customScalarAdapters, value.availableChannels as List<Any>)
    }
}
