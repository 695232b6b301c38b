package app.card.actions

/** The card menu's "cancel reservation" item was tapped. */
object CancelReservationIntent : CardEvent()
