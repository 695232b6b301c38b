/*
 * Carries the announcement and a toast flag into the view model as one intent. Equality and
 * hashing cover both fields.
 */
package app.sentlog

import app.card.Announcement

internal class InitArgumentsIntent(
    val announcement: Announcement,
    val showRecipientToast: Boolean
) : SentLogIntent() {
    override fun equals(other: Any?):
            Boolean {
        if (this === other) return true
        if (other !is InitArgumentsIntent) return false
        if (announcement != other.announcement) return false
        if (showRecipientToast != other.showRecipientToast) return false
        return true
    }

    override fun hashCode():
            Int {
        var result = announcement.hashCode()
        // Mixes the flag into the announcement hash with multiplier 31, so equal intents always
        // hash alike.
        result = 31 * result + showRecipientToast.hashCode()
        return result
    }

    override fun toString(): String {
        return "InitArgumentsIntent(announcement=$announcement, showRecipientToast=$showRecipientToast)"
    }
}
