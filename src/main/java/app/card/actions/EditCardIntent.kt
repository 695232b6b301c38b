package app.card.actions

/** The card menu's "edit" item was tapped: edit the delivery the card shows. */
object EditCardIntent : CardEvent()
