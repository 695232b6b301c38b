/*
 * Reservation event for a negative button click on a card model.
 */
package app.reservation

import app.card.CardModel

data class ReservationComposeNegativeButtonClickIntent(val type: CardModel) : ReservationEvent()
