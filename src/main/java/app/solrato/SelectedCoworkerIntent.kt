/*
 * Intent to select or deselect an employee, with an optional screen value.
 */
package app.solrato

import com.mireno.app.ui.models.EmployeeListModel

data class SelectedCoworkerIntent(val employee: EmployeeListModel, val isSelected: Boolean, val screen: String?) : CoworkerIntent()
