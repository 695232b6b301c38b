package app.employee.directory

import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedEventCollector
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel

/**
 * events.value is read once here, so a later replacement of events is not collected.
 */
suspend fun observeEmployeeState(viewModel: EmployeeSelectedViewModel) {
    Kj.z0_2.l(viewModel.events.value)
        .collect(EmployeeSelectedEventCollector(viewModel))
}
