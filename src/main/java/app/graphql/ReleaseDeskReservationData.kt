package app.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * Root data of the release mutation, keyed by releaseDeskReservation.
 */
data class ReleaseDeskReservationData(
    val releaseDeskReservation: ReleaseDeskReservation,
): Mutation.Data
