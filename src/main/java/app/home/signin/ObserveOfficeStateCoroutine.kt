package app.home.signin

import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel

internal suspend fun observeOfficeState(viewModel: OfficeCardComponentViewModel) {
    // Each intent from cardUiState goes, in order, to the view model's handleIntent.
    viewModel.cardUiState.receiveAsFlow().collect { viewModel.handleIntent(it) }
}
