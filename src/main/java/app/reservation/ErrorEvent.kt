package app.reservation

/** Loading the reservation card failed: the card shows the generic error. */
object ErrorEvent : ReservationEvent()
