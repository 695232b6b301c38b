/*
 * Asks, as an intent, for the desk of the given employee list entry to be loaded.
 */
package app.schedule.invite

import com.mireno.app.ui.models.EmployeeListModel

internal data class LoadEmployeeDeskIntent(val employeeListModel: EmployeeListModel) : ScheduledInviteIntent()
