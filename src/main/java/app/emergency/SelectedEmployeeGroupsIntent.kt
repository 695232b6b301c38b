/*
 * Carries a single EmployeeGroup per dispatch, which ActivityEventHandler sends for switchValue 7.
 */
package app.emergency

import app.card.EmployeeGroup

class SelectedEmployeeGroupsIntent(val group: EmployeeGroup) : EmergencyNotificationIntent() {

    /**
     * Two intents are equal exactly when their groups are equal, and hashCode uses the group
     * alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectedEmployeeGroupsIntent) {
            return false
        }
        val other = other as SelectedEmployeeGroupsIntent
        if (group != other.group) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = group.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectedEmployeeGroupsIntent(group=" + group + ")"
    }
}
