package app.visitor.filter2

import com.mireno.app.ui.screens.visitor.filter.VisitorFilterViewModel
import kotlinx.coroutines.flow.receiveAsFlow
import app.core4.requireValue

/**
 * Runs until the intents channel closes, applying events in arrival order.
 */
internal suspend fun VisitorFilterViewModel.collectVisitorFilter() {
        intents
                .receiveAsFlow()
                .collect { intent -> visitorsLiveData.value = intent.reduce(visitorsLiveData.requireValue()) }
}
