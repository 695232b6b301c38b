package app.card.actions

/** The card menu's "show QR code" item was tapped. */
object ShowQrIntent : CardEvent()
