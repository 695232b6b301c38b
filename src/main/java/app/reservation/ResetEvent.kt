package app.reservation

/** The reservation card goes back to its first state. */
object ResetEvent : ReservationEvent()
