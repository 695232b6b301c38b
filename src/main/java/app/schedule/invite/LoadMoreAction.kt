package app.schedule.invite

/**
 * Sent when the employee list is scrolled to its end and another page is about to be requested
 * (the page itself comes with the LoadScheduledEmployeesIntent that follows); marks the
 * component as loading more.
 */
object LoadMoreAction : ScheduledInviteIntent()
