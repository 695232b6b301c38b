/*
 * Reads the view model's events channel when called and sends the intent through it, suspending
 * until the channel accepts it.
 */
package app.employee.directory

import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel
import app.employee.directory.ViewIntent as SelectedEmployee

suspend fun sendSelectedEmployee(
    viewModel: EmployeeSelectedViewModel,
    selectedEmployee: SelectedEmployee
) {
    val sendChannel = viewModel.events.value
    sendChannel.send(selectedEmployee)
}
