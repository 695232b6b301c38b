package app.desk.sheet

/** Keys of the desk sheet's reservation map: the reservation of the interval shown, later ones, earlier ones. */
enum class ReservationKind {
    PRESENT,
    FUTURE,
    PAST
}
