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

    /** The line under the name: the employee's e-mail address, or nothing. */
    @JvmStatic
    fun subtitle(employee: Employee): String = employee.email.orEmpty()
}
