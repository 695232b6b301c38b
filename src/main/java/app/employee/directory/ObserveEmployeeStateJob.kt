/*
 * Suspends while draining the view model's event channel and hands each event to an
 * EmployeeSelectedEventCollector until cancelled.
 */
package app.employee.directory

import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedEventCollector
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun observeEmployeeState(viewModel: EmployeeSelectedViewModel) {
    viewModel.events.value.receiveAsFlow()
        .collect(EmployeeSelectedEventCollector(viewModel))
}
