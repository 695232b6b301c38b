/*
 * Mutation response data holding the markAnnouncementAsSeen result; its toString labels it Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class MarkAnnouncementAsSeenData(
    val markAnnouncementAsSeen: MarkAnnouncementAsSeenResult,
) : Mutation.Data {
  override fun toString(): String = "Data(markAnnouncementAsSeen=$markAnnouncementAsSeen)"
}
