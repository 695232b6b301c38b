package app.reservation

/** The user confirmed deleting the invite of the selected day. */
object DeleteInviteEvent : ReservationEvent()
