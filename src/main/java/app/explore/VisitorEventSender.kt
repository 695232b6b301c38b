/*
 * Sends the given ExploreEvent into the channel currently held by loadingState, suspending while
 * that channel cannot accept it.
 */
package app.explore

import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel

class VisitorEventSender (
    private val viewModel : ExploreComponentViewModel,
    private val sender: ExploreEvent
    ) {

    suspend fun send() {
        viewModel.loadingState.value.send(sender)
    }
}
