package app.reservation

/** The all-day switch of the reservation card was turned to [isAllDay]. */
data class AllDayToggledIntent(val isAllDay: Boolean) : ReservationEvent()
