package app.card.actions

/** The card menu's "show reservation" item was tapped: open the invite or visitor's details. */
object OpenDetailsIntent : CardEvent()
