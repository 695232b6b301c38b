package app.visitor.filter2

import com.mireno.app.ui.screens.visitor.filter.VisitorFilterViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Runs until the statusLazy channel closes, applying events in arrival order.
 */
internal suspend fun VisitorFilterViewModel.collectVisitorFilter() {
        statusLazy.value
                .receiveAsFlow()
                .collect { intent -> intent.postToState() }
}
