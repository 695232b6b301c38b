package app.home.support

import Kj.z0_2
import app.ui.eventhandlers.ViewModelEventCollector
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
        val viewModelState = z0_2.l(viewModel.defaultUiState)
        viewModelState.collect(ViewModelEventCollector(viewModel, 6))
    }
}
