/*
 * Carries the AudienceType chosen for visitors, which ActivityEventHandler dispatches for
 * switchValue 6.
 */
package app.emergency

import app.card.AudienceType

class VisitorAudienceSelectedIntent(val audience: AudienceType) : EmergencyNotificationIntent() {
    /**
     * Equality and hashCode rest on audience alone, so two intents naming the same visitor
     * audience act the same as keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VisitorAudienceSelectedIntent) {
            return false
        }
        val other = other as VisitorAudienceSelectedIntent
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
        return "VisitorAudienceSelectedIntent(audience=" + audience + ")"
    }
}
