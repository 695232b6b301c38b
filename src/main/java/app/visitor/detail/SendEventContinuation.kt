package app.visitor.detail

import com.mireno.app.ui.screens.visitor.fragments.brarolix.BraroLixViewModel

/**
 * Forwards the intent to secondaryState. The caller suspends for as long as send does.
 */
suspend fun sendEvent(braroLixViewModel: BraroLixViewModel, braroLixIntent: BraroLixIntent) {
    braroLixViewModel.secondaryState.value.send(braroLixIntent)
}
