/*
 * Sends the event given at construction through the object held by the view model's eventLazy,
 * suspending for the send.
 */
package employeedetail

import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel
import employeedetail.EmployeeIntent as EmployeeDetailEvent

class SendUiEventAction(
    private val viewModel: EmployeeDetailViewModel,
    private val event: EmployeeDetailEvent
) {

    suspend operator fun invoke() {
        viewModel.eventLazy.value.send(event)
    }
}
