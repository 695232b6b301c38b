/*
 * Turns the view model's event channel into a flow and hands each event to a
 * ViewModelEventCollector built with the view model and 16. It suspends until the channel closes
 * or the caller is cancelled.
 */
package employeedetail

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun EmployeeDetailStateCollector(viewModel: EmployeeDetailViewModel) {
    viewModel.eventLazy.value.receiveAsFlow().collect(ViewModelEventCollector(viewModel, 16))
}
