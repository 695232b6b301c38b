/*
 * Holds the data of a GraphQL query response whose only top-level field is
 * announcementLocationWarnings.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class AnnouncementLocationWarningsData(
  val announcementLocationWarnings: AnnouncementLocationWarnings
) : Query.Data {
  override fun toString(): String = "Data(announcementLocationWarnings=${announcementLocationWarnings})"
}
