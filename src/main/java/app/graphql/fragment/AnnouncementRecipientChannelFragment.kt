package app.graphql.fragment

import app.schema.ChannelNameEnum
import app.schema.ChannelStatusType
import com.apollographql.apollo3.api.Fragment

/**
 * The fields of an announcement recipient's channel (fragment AnnouncementRecipientChannelFragment on
 * AnnouncementRecipientChannel): which channel it went through, its delivery status and why it failed.
 */
data class AnnouncementRecipientChannelFragment(
    val channelName: ChannelNameEnum,
    val failureReason: String?,
    val failureMessage: String?,
    val id: String,
    val markedAsSafe: Boolean?,
    val status: ChannelStatusType
) : Fragment.Data
