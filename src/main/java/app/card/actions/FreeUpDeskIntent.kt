/*
 * Card event carrying a reservation, which here, unlike the other desk events, is non-null.
 */
package app.card.actions

import com.mireno.data.legacy.models.Reservation

data class FreeUpDeskIntent(val reservation: Reservation) : CardEvent()
