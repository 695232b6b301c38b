/*
 * Sends this object's fixed PickOptions event into the channel currently held in the view model's
 * events value, suspending while the send waits.
 */
package app.ui.employees

import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel

class ChannelSender(private val viewModel: EmployeeListViewModel, private val event: PickOptions) {
    suspend operator fun invoke() {
        viewModel.events.value.send(event)
    }
}
