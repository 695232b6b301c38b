/*
 * Holds one reply object: its GraphQL __typename plus the fields read through
 * AnnouncementRecipientChannelFragment.
 */
package app.graphql

import app.graphql.fragment.AnnouncementRecipientChannelFragment

data class AcknowledgeActionForAnnouncementRecipientChannel(
  val __typename: String,
  val announcementRecipientChannelFragment: AnnouncementRecipientChannelFragment,
)
