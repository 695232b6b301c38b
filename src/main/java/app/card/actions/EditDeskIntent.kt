/*
 * Card event carrying a nullable reservation for editing a desk.
 */
package app.card.actions

import com.mireno.data.legacy.models.Reservation

data class EditDeskIntent(val reservation: Reservation?) : CardEvent()
