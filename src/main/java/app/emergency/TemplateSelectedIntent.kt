/*
 * Carries the chosen AnnouncementTemplate, which may be null.
 */
package app.emergency

import app.card.AnnouncementTemplate

class TemplateSelectedIntent(val template: AnnouncementTemplate?) : EmergencyNotificationIntent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TemplateSelectedIntent) {
            return false
        }
        val other = other as TemplateSelectedIntent
        if (template != other.template) {
            return false
        }
        return true
    }

    /**
     * A null template hashes to 0, and two intents with null templates are equal, so clearing the
     * template is itself a comparable intent.
     */
    override fun hashCode(): Int {
        var result = template?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "TemplateSelectedIntent(template=" + template + ")"
    }
}
