/*
 * Reports that an employee row was checked or unchecked, together with its new selection state.
 */
package app.schedule.invite

import com.mireno.app.ui.models.EmployeeListModel

internal data class EmployeeSelectedIntent(
    val employeeListModel: EmployeeListModel,
    val isSelected: Boolean
) : ScheduledInviteIntent()
