/*
 * Asks for an employee load in one mode; the fragment's onCreate always forces it.
 */
package zalbevik

import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode

data class LoadScheduledEmployeesIntent(val mode: EmployeeScheduleMode, val isForceRefresh: Boolean) : ScheduleIntent()
