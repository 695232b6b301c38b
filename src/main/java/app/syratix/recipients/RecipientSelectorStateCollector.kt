package app.syratix.recipients

import com.mireno.app.ui.screens.scan.dialogs.recipientselector.RecipientSelectorViewModel
import kotlinx.coroutines.flow.receiveAsFlow

// Handles every intent sent to the view model's intent channel
internal suspend fun RecipientSelectorViewModel.collectState() =
        loadingState.receiveAsFlow().collect {
            // Intents are handled one at a time, in send order. This suspends until the channel
            // closes.
            updateViewState(it)
        }
