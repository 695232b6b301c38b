package app.employees.component

import com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel
import employeelist.EmployeeAction

/**
 * Sends an event to the EmployeesComponent view model's channel.
 *
 * Usage:
 * ```
 * val sender = EmployeesStateSender(viewModel, event)
 * sender.send()
 * ```
 */
class EmployeesStateSender(
    private val viewModel: EmployeesComponentViewModel,
    private val event: EmployeeAction
) {

    /**
     * Sends the event to the view model's channel, suspending until it is accepted.
     */
    suspend fun send() {
        // The channel is read from selectionState when send() runs, not captured when the sender
        // is built.
        val channel = viewModel.selectionState.value
        channel.send(event)
    }
}
