package employeesheet

import app.employee.directory.ViewIntent

/** The employee's email address was tapped: open the mail app. */
object SendEmailClickIntent : ViewIntent()

/** The employee's phone number was tapped: open the dialer. */
object DialPhoneClickIntent : ViewIntent()

/** Copy the employee's email address to the clipboard. */
object CopyEmailClickIntent : ViewIntent()

/** Copy the employee's phone number to the clipboard. */
object CopyPhoneClickIntent : ViewIntent()

/** Open the employee's profile. */
object ProfileClickIntent : ViewIntent()

/** Show the desks available near the employee on the map. */
object MapNearbyClickIntent : ViewIntent()

/** Close the sheet; [completeDismissal] closes the whole flow, not only this sheet. */
data class DismissIntent(val completeDismissal: Boolean) : ViewIntent()
