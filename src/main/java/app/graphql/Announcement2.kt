/*
 * Holds one announcement result as its GraphQL type name plus its parsed announcement fragment.
 */
package app.graphql

import app.graphql.fragment.AnnouncementFragment

data class Announcement2(
    val __typename: String,
    val announcementFragment: AnnouncementFragment,
) {
  override fun toString(): String =
      "Announcement(__typename=$__typename, announcementFragment=$announcementFragment)"
}
