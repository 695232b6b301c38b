/*
 * Carries a new group name to the detail screen's view model.
 */
package app.ui.employeegroup

data class GroupRenamedIntent(
    val groupName: String
) : EmployeeGroupDetailIntent()
