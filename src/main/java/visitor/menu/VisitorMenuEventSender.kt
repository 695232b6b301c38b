/*
 * Extension that forwards one event to the view model's event property through a suspending send.
 */
package visitor.menu

import com.mireno.app.ui.screens.visitor.menu.VisitorMenuViewModel

suspend fun VisitorMenuViewModel.sendEvent(event: VisitorMenuEvent) {
    this.event.send(event)
}
