package app.profile.information

import com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects the events sent to the [InformationViewModel] event channel.
 */
internal suspend fun InformationViewModel.collectUiState() {
    // Events are handled one at a time in send order; this suspends until the channel is closed.
    events.receiveAsFlow()
        .collect { event -> handleEvent(event) }
}
