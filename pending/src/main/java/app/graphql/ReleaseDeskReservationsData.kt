package app.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * Holds the non-null `releaseDeskReservations` result of a response.
 */
data class ReleaseDeskReservationsData(
    val releaseDeskReservations: ReleaseDeskReservationsResult,
) : Mutation.Data
