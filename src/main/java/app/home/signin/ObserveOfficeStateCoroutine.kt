package app.home.signin

import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel

internal suspend fun observeOfficeState(viewModel: OfficeCardComponentViewModel) {
    // Each state from cardUiState, passed through z0_2.l, goes to a ViewModelEventCollector tagged
    // 15.
    viewModel.cardUiState.receiveAsFlow().collect(ViewModelEventCollector(viewModel, 15))
}
