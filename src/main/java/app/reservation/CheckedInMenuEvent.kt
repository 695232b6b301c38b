package app.reservation

/** The checked-in card's menu was opened. */
object CheckedInMenuEvent : ReservationEvent()
