/*
 * Forwards each intent received from the view model's defaultUiState channel into its
 * handleIntent, one at a time, for as long as collection runs.
 */
package app.home.support

import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class HomeStateCollector(
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends while collecting, passing each intent to the view model's handleIntent.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // receiveAsFlow consumes elements, so with several collectors each intent reaches only one
        // of them, and collect returns only when the channel closes.
        val viewModelState = viewModel.defaultUiState.receiveAsFlow()
        viewModelState.collect { viewModel.handleIntent(it) }
    }
}
