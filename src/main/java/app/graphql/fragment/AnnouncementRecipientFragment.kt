package app.graphql.fragment

import app.schema.ChannelStatusType
import java.util.ArrayList
import com.apollographql.apollo3.api.Fragment

/**
 * markedAsSafe is the only nullable field, and channels is a mutable ArrayList.
 */
data class AnnouncementRecipientFragment (
    val channels: ArrayList<WorkplaceGroupFragment>,
    val markedAsSafe: Boolean?,
    val person: Person,
    val status: ChannelStatusType
    ) : Fragment.Data
