/*
 * Asks to load employees for one schedule mode, with a forceRefresh flag and the
 * EmployeeListPostingFunction that receives the result.
 */
package app.schedule.invite

import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import zalbevik.EmployeeListPostingFunction

internal data class LoadScheduledEmployeesIntent(
    val mode: EmployeeScheduleMode,
    val forceRefresh: Boolean,
    val onSuccess: EmployeeListPostingFunction
) :
    ScheduledInviteIntent()
