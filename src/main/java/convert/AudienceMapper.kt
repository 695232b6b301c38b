package convert

import app.graphql.fragment.AnnouncementRecipientChannelFragment
import app.graphql.fragment.Channel
import app.graphql.fragment.Channel2
import app.schema.Category
import com.mireno.app.ui.models.RecipientChannel

/** Maps an announcement recipient's channels from the API to the screens' [RecipientChannel]. */
object AudienceMapper {

    /** Each [Channel] or [Channel2] (or bare channel fragment) becomes a [RecipientChannel]; other items are skipped. */
    fun mapChannels(channels: List<*>): List<RecipientChannel> = channels.mapNotNull {
        val channel = (it as? Channel)?.announcementRecipientChannelFragment ?: (it as? Channel2)?.announcementRecipientChannelFragment
            ?: it as? AnnouncementRecipientChannelFragment
        channel?.let { c ->
            RecipientChannel(
                id = c.id,
                channelName = c.channelName,
                failureReason = c.failureReason?.let(Category::safeValueOf),
                failureMessage = c.failureMessage,
                status = c.status,
                markedAsSafe = c.markedAsSafe,
            )
        }
    }
}
