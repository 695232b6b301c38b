/*
 * Wraps one EmployeeListModel as a list entry of kind EMPLOYEE. Two entries are equal exactly when
 * their models are equal, and the hash follows the same rule.
 */
package app.ui.employees

import com.mireno.app.ui.models.EmployeeListModel

class EmployeeItem(val employee: EmployeeListModel) : KindedListItem(ListItemKind.EMPLOYEE) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmployeeItem) return false

        if (employee != other.employee) return false

        return true
    }

    override fun hashCode(): Int {
        return employee.hashCode()
    }

    override fun toString(): String {
        return "EmployeeItem(employee=$employee)"
    }
}
