package app.graphql

/**
 * Holds the non-null `releaseDeskReservations` result of a response.
 */
data class ReleaseDeskReservationsData(
    val releaseDeskReservations: ReleaseDeskReservationsResult,
) : D.O
