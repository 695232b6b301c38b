package app.ui.employeegroup

import Kj.l
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel

suspend fun EmployeeGroupDetailViewModel.observeStateCoroutine() {
    // Suspends for as long as the event flow keeps emitting.
    event.l().collect(ViewModelEventCollector(this, 18))
}
