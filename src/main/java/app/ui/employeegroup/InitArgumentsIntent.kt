/*
 * Starts the detail screen from a group, its id, or neither, since both default to null.
 */
package app.ui.employeegroup

import com.mireno.app.ui.models.WorkplaceGroup

data class InitArgumentsIntent(
    val group: WorkplaceGroup? = null,
    val groupId: String? = null
) : EmployeeGroupDetailIntent()
