package app.card.actions

import com.mireno.data.legacy.models.Reservation

/** The primary button of a reservation row on the card screen was tapped. */
data class ReservationPrimaryButtonIntent(val reservation: Reservation) : CardEvent()
