/*
 * Invite list event carrying the invite card whose button was clicked, plus an index.
 */
package app.intents

import app.card.InviteCard

data class CardButtonClickIntent(
    val inviteCard: InviteCard,
    val index: Int
) : InviteListEvent()
