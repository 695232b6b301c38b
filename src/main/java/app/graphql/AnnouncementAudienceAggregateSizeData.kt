/*
 * Top-level query reply wrapping one AnnouncementAudienceAggregateSize; toString prints it under
 * the short label Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class AnnouncementAudienceAggregateSizeData(
  val announcementAudienceAggregateSize: AnnouncementAudienceAggregateSize,
) : Query.Data {
  override fun toString(): String =
      "Data(announcementAudienceAggregateSize=$announcementAudienceAggregateSize)"
}
