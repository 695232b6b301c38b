package profile

import app.resources.UserTextUtils
import com.mireno.data.legacy.models.Employee

/** The initials of this employee's name, as the avatar placeholder shows them. */
fun Employee.computeInitials(): String = UserTextUtils.initials(name)
