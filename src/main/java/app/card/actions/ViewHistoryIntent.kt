package app.card.actions

/** The card menu's "view history" item was tapped: show the visitor's past visits. */
object ViewHistoryIntent : CardEvent()
