/*
 * Intent raised when a group is tapped, compared and hashed by its group alone, so equal groups
 * give equal intents and collapse together in hashed collections.
 */
package app.selectrecipient

import app.card.EmployeeGroup

class GroupClickIntent(val group: EmployeeGroup) : SelectRecipientIntent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is GroupClickIntent) {
            return false
        } else {
            return this.group == other.group
        }
    }

    override fun hashCode(): Int = this.group.hashCode()

    override fun toString(): String = "GroupClickIntent(group=${this.group})"
}
