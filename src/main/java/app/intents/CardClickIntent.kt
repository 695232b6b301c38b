/*
 * Invite list event for a click on an invite card, holding that card.
 */
package app.intents

import app.card.InviteCard

data class CardClickIntent(val inviteCard: InviteCard) : InviteListEvent()
