package app.reservation

/** The desk button of the reservation card was tapped. */
object DeskButtonClickIntent : ReservationEvent()
