/*
 * Carries a newly chosen date as an intent for the scheduled-invite flow.
 */
package app.schedule.invite

import java.util.Date

internal data class DateChangeIntent(val date: Date) : ScheduledInviteIntent()
