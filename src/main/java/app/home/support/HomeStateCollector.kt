package app.home.support

import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class HomeStateCollector(
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends while collecting, passing each value to a ViewModelEventCollector for this view
     * model.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModelState = viewModel.defaultUiState.receiveAsFlow()
        viewModelState.collect(ViewModelEventCollector(viewModel, 6))
    }
}
