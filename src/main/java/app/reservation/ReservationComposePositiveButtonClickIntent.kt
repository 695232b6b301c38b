/*
 * Positive button click event carrying the card model and an optional interval.
 */
package app.reservation

import app.card.CardModel
import com.mireno.data.core.models.Interval

data class ReservationComposePositiveButtonClickIntent(val type: CardModel, val interval: Interval?) : ReservationEvent()
