/*
 * Queues a visitor intent on the view model's intent channel, suspending while the channel is
 * full.
 */
package app.visitor

import com.mireno.app.ui.screens.visitor.VisitorViewModel

internal suspend fun VisitorViewModel.sendVisitorEvent(event: VisitorIntent) {
    intentChannel.send(event)
}
