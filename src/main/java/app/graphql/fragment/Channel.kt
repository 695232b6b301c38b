package app.graphql.fragment

/** One channel of an announcement recipient, as TypenameFragmentAdapter reads it: its type name and fields. */
data class Channel(
    val __typename: String,
    val announcementRecipientChannelFragment: AnnouncementRecipientChannelFragment,
)
