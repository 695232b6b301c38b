/*
 * Action for a click on a workplace group row, carrying the group and its list position. Both
 * values take part in equality.
 */
package app.ui.employees

import com.mireno.app.ui.models.WorkplaceGroup

class GroupRowClickIntent(
    val workplaceGroup: WorkplaceGroup,
    val position: Int
) : EmployeeListAction() {
    /**
     * The same group at a different position gives a different intent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.ui.employees.GroupRowClickIntent) {
            return false
        }
        if (this.workplaceGroup != other.workplaceGroup) {
            return false
        }
        return this.position == other.position
    }

    override fun hashCode(): Int {
        // Combines both fields. A group hash of 2 and position 5 give 5 + 2*31 = 67, and larger
        // values wrap on Int overflow.
        return this.position.hashCode() + this.workplaceGroup.hashCode() * 31
    }

    override fun toString(): String {
        return "GroupRowClickIntent(workplaceGroup=" + this.workplaceGroup + ", position=" + this.position + ')'
    }
}
