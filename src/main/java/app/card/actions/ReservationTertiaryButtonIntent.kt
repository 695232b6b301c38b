package app.card.actions

import com.mireno.data.legacy.models.Reservation

/** The tertiary button of a reservation row on the card screen was tapped. */
data class ReservationTertiaryButtonIntent(val reservation: Reservation) : CardEvent()
