package app.graphql.fragment

import app.schema.ChannelStatusType
import java.util.ArrayList
import com.apollographql.apollo3.api.Fragment

/**
 * markedAsSafe is the only nullable field.
 */
data class AnnouncementRecipientFragment (
    val channels: List<Channel2>,
    val markedAsSafe: Boolean?,
    val person: Person,
    val status: ChannelStatusType
    ) : Fragment.Data
