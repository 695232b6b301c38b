/*
 * An intent naming the EmployeeGroup the user clicked, with value equality: two intents are equal
 * exactly when their groups are equal, and the hash is the group's hash.
 */
package app.selectgroup

import app.card.EmployeeGroup

class GroupClickIntent(group: EmployeeGroup) : app.selectgroup.SelectGroupIntent() {
    val group = group

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is app.selectgroup.GroupClickIntent) {
            return false
        }
        val otherIntent = other
        if (this.group != otherIntent.group) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.group.hashCode()
    }

    override fun toString(): String {
        return "GroupClickIntent(group=" + this.group + ")"
    }
}
