package app.employee

import app.resources.UserTextUtils
import com.mireno.data.legacy.models.Employee

/**
 * Text shown for an employee in coworker rows.
 */
object EmployeeTextUtils {
    /** The initials of the employee's name, as on their placeholder avatar. */
    @JvmStatic
    fun initials(employee: Employee): String = UserTextUtils.initials(employee.name)

    /** The text of the coworker picker's row (its coworkerName view): the employee's name. */
    @JvmStatic
    fun subtitle(employee: Employee): String = employee.name
}
