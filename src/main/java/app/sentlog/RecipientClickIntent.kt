/*
 * Wraps a recipient as an intent for the view model. Equality, hashing and the text form all rest
 * on the recipient alone.
 */
package app.sentlog

import com.mireno.app.ui.models.RecipientListModel

internal class RecipientClickIntent(val recipient: RecipientListModel) : SentLogIntent() {
    override fun equals(other: Any?):
            Boolean {
        if (this === other) return true
        if (other !is RecipientClickIntent) return false
        if (recipient != other.recipient) return false
        return true
    }

    override fun hashCode():
            Int = recipient.hashCode()

    override fun toString(): String {
        return "RecipientClickIntent(recipient=$recipient)"
    }
}
