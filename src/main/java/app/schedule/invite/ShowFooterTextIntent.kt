/*
 * Asks whether footer text should show for a schedule mode, given the last visible list position.
 */
package app.schedule.invite

import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode

internal data class ShowFooterTextIntent(
    val mode: EmployeeScheduleMode,
    val shouldShowFooterText: Boolean,
    val lastVisiblePosition: Int
) : ScheduledInviteIntent()
