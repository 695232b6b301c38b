/*
 * Carries a new emergency title, which ActivityEventHandler sends for switchValue 8 or any other
 * unlisted value.
 */
package app.emergency

class EmergencyTitleChangedIntent(val title: String) : EmergencyNotificationIntent() {
    /**
     * Equality compares titles only, so an empty title equals another empty title.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmergencyTitleChangedIntent) {
            return false
        }
        val other = other as EmergencyTitleChangedIntent
        if (title != other.title) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmergencyNotificationTitleChangedIntent(title=" + title + ")"
    }
}
