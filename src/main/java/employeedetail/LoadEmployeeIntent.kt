/*
 * Carries the mode, employee, optional desk, date and display flag as an EmployeeIntent value that
 * is compared field by field across all five.
 */
package employeedetail

import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailMode
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Employee

import app.navigation.ComposeHelpers

import java.util.Date

class LoadEmployeeIntent(@JvmField val mode: EmployeeDetailMode, @JvmField val employee: Employee, @JvmField val employeeDesk: Desk?, @JvmField val date: Date, @JvmField val displayDesk: Boolean) : EmployeeIntent() {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LoadEmployeeIntent -> false

        mode != other.mode -> false

        employee != other.employee -> false

        employeeDesk != other.employeeDesk -> false

        date != other.date -> false

        displayDesk != other.displayDesk -> false

        else -> true
    }

    /**
     * The hash folds mode first, then employee, desk (0 when null) and date, each step multiplied
     * by 31. displayDesk is added last without a further multiply, and since the same five fields
     * feed equals, equal intents always hash alike.
     */
    override fun hashCode(): Int = displayDesk.hashCode() +
            (((employee.hashCode() + mode.hashCode() * 31) * 31 +
                    (employeeDesk?.hashCode() ?: 0)) * 31 + date.hashCode()) * 31

    /**
     * The builder stops after "displayDesk=" and is passed together with the flag and a closing
     * parenthesis to ComposeHelpers.appendAndBuild, whose result is returned.
     */
    override fun toString(): String = ComposeHelpers.appendAndBuild(
        StringBuilder("LoadEmployeeIntent(mode=").append(mode).append(", employee=").append(employee)
            .append(", employeeDesk=").append(employeeDesk).append(", date=").append(date).append(", displayDesk="),
        displayDesk,
        ")",
    )
}
