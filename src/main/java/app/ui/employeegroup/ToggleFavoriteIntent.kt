/*
 * Carries the employee row whose favorite control was tapped to the view model.
 */
package app.ui.employeegroup

import com.mireno.app.ui.models.EmployeeListModel

data class ToggleFavoriteIntent(
    val employeeListModel: EmployeeListModel
) : EmployeeGroupDetailIntent()
