package app.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * Prints with the same Data prefix that SignOutData and EntryData use.
 */
data class CheckInData(
        val checkInReservation: CheckInReservation
) : Mutation.Data {
    // String form uses the GraphQL type name
    override fun toString(): String = "Data(checkInReservation=$checkInReservation)"
}
