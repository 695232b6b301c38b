/*
 * Action for a click on an employee row, carrying that row's model, with value equality on the
 * model.
 */
package app.ui.employees

import com.mireno.app.ui.models.EmployeeListModel

class EmployeeRowClickIntent(
    val employeeListModel: EmployeeListModel
) : EmployeeListAction() {
    /**
     * Two intents are equal exactly when their models are equal, whether or not they are the same
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.ui.employees.EmployeeRowClickIntent) {
            return false
        }
        return this.employeeListModel == other.employeeListModel
    }

    /**
     * The hash matches equals, so equal intents always hash alike.
     */
    override fun hashCode(): Int {
        return this.employeeListModel.hashCode()
    }

    override fun toString(): String {
        return "EmployeeRowClickIntent(employeeListModel=" + this.employeeListModel + ')'
    }
}
