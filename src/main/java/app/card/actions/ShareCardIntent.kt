package app.card.actions

/** The card menu's invite item (menu_share_invite) was tapped: open the invite in the invite form to edit it. */
object ShareCardIntent : CardEvent()
