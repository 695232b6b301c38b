package details

import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Employee
import employeedetail.EmployeeIntent
import java.util.Date

/**
 * Loads the employee detail screen from its navigation arguments: the [employee], the desk to show
 * ([employeeDesk], shown only when [displayDesk]) on [date], and the location name when the caller
 * knows it (otherwise the screen asks for the employee's locations).
 */
class LoadEmployeeDetail(
    val employee: Employee,
    val employeeDesk: Desk?,
    val displayDesk: Boolean,
    val date: Date,
    val locationName: String?,
) : EmployeeIntent()
