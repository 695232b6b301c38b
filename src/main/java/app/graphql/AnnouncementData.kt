/*
 * Wraps the announcement as a query's response data, with a short Data(...) string form.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class AnnouncementData(
  val announcement: Announcement,
) : Query.Data {
  override fun toString(): String = "Data(announcement=$announcement)"
}
