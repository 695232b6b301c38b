/*
 * Invite list event for a text-button click, carrying only the invite card.
 */
package app.intents

import app.card.InviteCard

data class CardTextButtonClickIntent(val inviteCard: InviteCard) : InviteListEvent()
