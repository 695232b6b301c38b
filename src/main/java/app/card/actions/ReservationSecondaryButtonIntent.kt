package app.card.actions

import com.mireno.data.legacy.models.Reservation

/** The secondary button of a reservation row on the card screen was tapped. */
data class ReservationSecondaryButtonIntent(val reservation: Reservation) : CardEvent()
