/*
 * Wraps one WorkplaceGroup as an entry of type GROUP. Equality and hashing go only through the
 * wrapped group.
 */
package app.ui.employees

import com.mireno.app.ui.models.WorkplaceGroup

class GroupItem(val group: WorkplaceGroup) : StatefulItem(GroupItemType.GROUP) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupItem) return false

        if (group != other.group) return false

        return true
    }

    override fun hashCode(): Int {
        return group.hashCode()
    }

    override fun toString(): String {
        return "GroupItem(group=$group)"
    }
}
