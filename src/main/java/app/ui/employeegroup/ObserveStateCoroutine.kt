/*
 * Collects every event sent to the view model's event channel, handing each to a
 * ViewModelEventCollector, and suspends until collection ends.
 */
package app.ui.employeegroup

import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel

suspend fun EmployeeGroupDetailViewModel.observeStateCoroutine() {
    eventLazy.value.receiveAsFlow().collect(ViewModelEventCollector(this, 18))
}
