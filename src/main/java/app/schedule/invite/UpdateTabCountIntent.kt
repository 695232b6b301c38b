/*
 * Reports a new item count for one schedule mode's tab.
 */
package app.schedule.invite

import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode

internal data class UpdateTabCountIntent(
    val mode: EmployeeScheduleMode,
    val count: Int
) :
    ScheduledInviteIntent()
