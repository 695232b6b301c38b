package app.graphql

import com.apollographql.apollo3.api.Query
import java.util.Date

/**
 * Result of DeliveriesVisitorsCountQuery: the location's cards (only deliveries carry an id) and
 * its visitors of the period (invites with their expected arrival, entries with their sign-in).
 * Each list is null when the query left it out (@include false).
 */
data class DeliveriesVisitorsCountQueryData(
    val cards: List<Card>?,
    val visitors: Visitors?,
) : Query.Data {

    /** A card; [id] is read only for deliveries. */
    data class Card(val typename: String, val id: String?)

    data class Visitors(val collection: List<Collection>?)

    /** A visitor: an invite ([onInvite]) or an entry ([onEntry]). */
    data class Collection(val typename: String, val onInvite: OnInvite?, val onEntry: OnEntry?)

    /** An invite; a missing arrival time reads as the epoch, which is never today. */
    data class OnInvite(val id: String, val expectedArrivalTime: Date, val flow: Flow?)

    /** An entry; a missing sign-in time reads as the epoch, which is never today. */
    data class OnEntry(val id: String, val signedInAt: Date, val flow: Flow?)

    data class Flow(val employeeCentric: Boolean?)
}
