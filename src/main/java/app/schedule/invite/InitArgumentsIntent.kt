/*
 * Carries the starting date given to the scheduled-invite screen as an intent.
 */
package app.schedule.invite

import java.util.Date

internal data class InitArgumentsIntent(val date: Date): ScheduledInviteIntent()
