package visitor.menu

import Kj.z0_2
import com.mireno.app.ui.screens.visitor.menu.VisitorMenuViewModel

/**
 * Suspends while collecting; each event is handled before the next one.
 */
suspend fun VisitorMenuViewModel.collectState() {
    // Turns the event channel into a flow and handles each event in the view model
    z0_2.l(eventChannel).collect { event ->
        handleEvent(event)
    }
}
