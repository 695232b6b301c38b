package app.card.actions

/** The card menu's visitor item (menu_show_reservation) was tapped: add the visitor to the device's contacts. */
object OpenDetailsIntent : CardEvent()
