/*
 * Turns the view model's event channel into a flow and passes each received intent, in order, to
 * handleIntent, suspending until cancelled.
 */
package app.card.actions

import com.mireno.app.ui.screens.home.activities.card.CardViewModel
import kotlinx.coroutines.flow.receiveAsFlow

class CardStateCollector(private val viewModel: CardViewModel) {
    suspend fun collectEvents() = with(viewModel) {
        eventLiveData.value.receiveAsFlow().collect { intent -> handleIntent(intent) }
    }
}
