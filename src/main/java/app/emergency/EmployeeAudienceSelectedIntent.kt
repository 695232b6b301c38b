/*
 * Carries the AudienceType chosen for employees, which ActivityEventHandler dispatches for
 * switchValue 5.
 */
package app.emergency

import app.card.AudienceType

class EmployeeAudienceSelectedIntent(val audience: AudienceType) : EmergencyNotificationIntent() {

    /**
     * Equal intents hold the same AudienceType, and hashCode derives from that value alone, so
     * equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmployeeAudienceSelectedIntent) {
            return false
        }
        val other = other as EmployeeAudienceSelectedIntent
        if (audience != other.audience) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = audience.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmployeeAudienceSelectedIntent(audience=" + audience + ")"
    }
}
