/*
 * Carries the tapped employee row from the group list to the view model.
 */
package app.ui.employeegroup

import com.mireno.app.ui.models.EmployeeListModel

data class EmployeeRowClickIntent(
    val employeeListModel: EmployeeListModel
) : EmployeeGroupDetailIntent()
