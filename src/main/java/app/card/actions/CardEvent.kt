package app.card.actions

/**
 * What the card screen is asked to do; its view model handles each kind.
 */
sealed class CardEvent
