/*
 * Sends one fixed event into the view model's intent channel; send is suspending, so callers need
 * a coroutine.
 */
package app.sydalia

import com.mireno.app.ui.screens.visitor.activities.sydalia.InviteVisitorViewModel

class StateSender(
    private val viewModel: InviteVisitorViewModel,
    private val event: InviteVisitorEvent,
) {

    suspend fun send() {
        viewModel.intentChannel.value.send(event)
    }
}
