package app.graphql

/**
 * Prints with the same Data prefix that SignOutData and EntryData use.
 */
data class CheckInData(
        val checkInReservation: CheckInReservation
) : D.O {
    // String form uses the GraphQL type name
    override fun toString(): String = "Data(checkInReservation=$checkInReservation)"
}
