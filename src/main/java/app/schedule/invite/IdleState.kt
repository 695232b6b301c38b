package app.schedule.invite

/**
 * Returns the scheduled-invite component to its BASE type, keeping its lists; sent when the
 * selected date turns out not to be available.
 */
object IdleState : ScheduledInviteIntent()
