package app.card.actions

/** The card menu's "cancel delivery" item was tapped: remove the delivery the card shows. */
object RemoveCardIntent : CardEvent()
