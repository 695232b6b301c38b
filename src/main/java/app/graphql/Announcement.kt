/*
 * Holds one announcement result: its GraphQL type name plus the fields read through the
 * announcement fragment.
 */
package app.graphql

import app.graphql.fragment.AnnouncementFragment

data class Announcement(
  val __typename: String,
  val announcementFragment: AnnouncementFragment,
)
