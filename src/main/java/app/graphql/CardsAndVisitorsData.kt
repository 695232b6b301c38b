/*
 * Carries a query response's nullable card list and nullable visitors object.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class CardsAndVisitorsData(
    val cards: List<OnUserDocumentCard>?,
    val visitors: Visitors?
) : Query.Data {
  override fun toString(): String = "Data(cards=$cards, visitors=$visitors)"
}
