/*
 * Reply object for a created announcement: its __typename plus AnnouncementFragment fields.
 */
package app.graphql

import app.graphql.fragment.AnnouncementFragment

data class CreateAnnouncement(
  val __typename: String,
  val announcementFragment: AnnouncementFragment,
)
