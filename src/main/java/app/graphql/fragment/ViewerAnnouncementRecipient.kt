/*
 * Pairs a response __typename with the viewer's parsed AnnouncementRecipientFragment.
 */
package app.graphql.fragment

data class ViewerAnnouncementRecipient(
  val __typename: String,
  val announcementRecipientFragment: AnnouncementRecipientFragment,
)
