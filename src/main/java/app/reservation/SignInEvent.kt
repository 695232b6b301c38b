package app.reservation

/** Sign in to today's registered invite from the reservation card. */
object SignInEvent : ReservationEvent()
