package app.card.actions

/** The card menu's "resend notice" item was tapped: notify the recipient of the card's delivery again. */
object ResendNotificationIntent : CardEvent()
