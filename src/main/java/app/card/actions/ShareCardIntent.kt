package app.card.actions

/** The card menu's "share invite" item was tapped. */
object ShareCardIntent : CardEvent()
