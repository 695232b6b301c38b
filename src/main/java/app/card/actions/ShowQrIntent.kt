package app.card.actions

/** The card menu's menu_show_qr item was tapped: sign in the visitor of an invite due now. */
object ShowQrIntent : CardEvent()
