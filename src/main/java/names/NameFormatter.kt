package names

import app.resources.UserTextUtils
import com.mireno.data.legacy.models.Employee

/** How an employee's name shows in list rows. */
object NameFormatter {
    /** The row's title: the employee's full name. */
    @JvmStatic
    fun displayName(employee: Employee): String = employee.name

    /** The short label of the avatar placeholder: the name's initials. */
    @JvmStatic
    fun secondaryLabel(employee: Employee): String = UserTextUtils.initials(employee.name)
}
