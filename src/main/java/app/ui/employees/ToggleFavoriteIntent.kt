/*
 * Action asking to toggle an employee's favorite status, carrying the employee model, with value
 * equality on that model.
 */
package app.ui.employees

import com.mireno.app.ui.models.EmployeeListModel

class ToggleFavoriteIntent(
    val employeeListModel: EmployeeListModel
) : EmployeeListAction() {
    /**
     * Equality depends only on the model, so two toggle requests for an equal employee are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.ui.employees.ToggleFavoriteIntent) {
            return false
        }
        return this.employeeListModel == other.employeeListModel
    }

    /**
     * The model's hash is reused, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        return this.employeeListModel.hashCode()
    }

    override fun toString(): String {
        return "ToggleFavoriteIntent(employeeListModel=" + this.employeeListModel + ')'
    }
}
