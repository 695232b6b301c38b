package app.card.actions

/** The card menu's menu_view_history item was tapped: invite the past visit's visitor again. */
object ViewHistoryIntent : CardEvent()
