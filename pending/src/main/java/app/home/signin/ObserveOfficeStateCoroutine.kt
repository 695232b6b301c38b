package app.home.signin

import Kj.z0_2
import app.ui.eventhandlers.ViewModelEventCollector
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel

internal suspend fun observeOfficeState(viewModel: OfficeCardComponentViewModel) {
    // Each state from cardUiState, passed through z0_2.l, goes to a ViewModelEventCollector tagged
    // 15.
    z0_2.l(viewModel.cardUiState).collect(ViewModelEventCollector(viewModel, 15))
}
