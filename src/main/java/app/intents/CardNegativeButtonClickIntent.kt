/*
 * Invite list event for a negative-button click, with the invite card and an index.
 */
package app.intents

import app.card.InviteCard

data class CardNegativeButtonClickIntent(
    val inviteCard: InviteCard,
    val index: Int
) : InviteListEvent()
