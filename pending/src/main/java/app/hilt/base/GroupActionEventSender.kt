/*
 * Sends one fixed event into the view model's event channel, suspending until the channel accepts
 * it.
 */
package app.hilt.base

import com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionViewModel

internal class GroupActionEventSender(private val viewModel: GroupActionViewModel, private val event: GroupActionEvent) {

    suspend fun send() {
        viewModel.events.value.send(event)
    }

}
