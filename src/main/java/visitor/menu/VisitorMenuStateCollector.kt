package visitor.menu

import com.mireno.app.ui.screens.visitor.menu.VisitorMenuViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Suspends while collecting; each event is handled before the next one.
 */
suspend fun VisitorMenuViewModel.collectState() {
    // Turns the event channel into a flow and handles each event in the view model
    this.event.receiveAsFlow().collect { event ->
        state.postValue(event)
    }
}
