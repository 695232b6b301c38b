/*
 * Collects what Kj.z0_2.l builds from the channel's current value, passing each item to
 * ViewModelEventCollector with kind 22.
 */
package app.ui.employees

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel

suspend fun EmployeeListViewModel.stateCollectorCoroutine() {
    Kj.z0_2.l(channel.value).collect(
            ViewModelEventCollector(this, 22)
    )
}
