/*
 * Carries the emergency message text that ActivityEventHandler dispatches for switchValue 1.
 */
package app.emergency

class EmergencyMessageChangedIntent(val message: String) : EmergencyNotificationIntent() {
    /**
     * Equality and hashCode depend only on message, so two intents holding the same text compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmergencyMessageChangedIntent) {
            return false
        }
        val other = other as EmergencyMessageChangedIntent
        if (message != other.message) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmergencyNotificationMessageChangedIntent(message=" + message + ")"
    }
}
