/*
 * Intent asking the view model to drop one coworker.
 */
package app.solrato

import com.mireno.app.ui.models.EmployeeListModel

data class RemoveCoworkerIntent(val employee: EmployeeListModel) : CoworkerIntent()
