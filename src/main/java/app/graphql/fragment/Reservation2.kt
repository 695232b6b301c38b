package app.graphql.fragment

/**
 * One reservation of a map desk (DeskMapFeatureFragment's desk.reservations): the reservation's own
 * fields and the employee it is for.
 */
data class Reservation2(
    val typename: String,
    val employee: Employee4?,
    val mapReservationFragment: MapReservationFragment
)
