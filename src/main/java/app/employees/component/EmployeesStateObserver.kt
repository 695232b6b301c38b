/*
 * Collects the view model's selection channel as a flow and hands each event to a
 * ViewModelEventCollector bound to the same view model. It suspends until the channel closes or
 * the caller is cancelled.
 */
package app.employees.component

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun observeEmployeesState(viewModel: EmployeesComponentViewModel) {
  viewModel.selectionState.value.receiveAsFlow().collect(ViewModelEventCollector(viewModel))
}
