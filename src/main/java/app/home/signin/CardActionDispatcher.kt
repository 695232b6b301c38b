/*
 * Turns a card callback of card, position and offset into one view-model card intent, chosen by
 * the type fixed at construction: 0 sends a click, 1 a button click, 2 a positive-button click,
 * and any other value a negative-button click.
 */
package app.home.signin

import app.card.VisitCard

internal class CardActionDispatcher(private val eventHandler: OfficeCardComponentHandler, val type: Int) : (VisitCard, Int, Int) -> Unit {
    override fun invoke(card: VisitCard, position: Int, offset: Int) {
        when (type) {
            0 -> {
                eventHandler.officeCardViewModel.handleCardAction(CardClickIntent(card, position, offset))
            }
            1 -> {
                // Here the position is passed on as the button index, and the offset is dropped;
                // only type 0 forwards the offset.
                eventHandler.officeCardViewModel.handleCardAction(CardButtonClickIntent(card, index = position))
            }
            2 -> {
                eventHandler.officeCardViewModel.handleCardAction(CardPositiveButtonClickIntent(card, position))
            }
            else -> {
                eventHandler.officeCardViewModel.handleCardAction(CardNegativeButtonClickIntent(card, position))
            }
        }
    }
}
