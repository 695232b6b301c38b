/*
 * Suspends while passing a component intent to the view model's cardUiState through send.
 */
package app.home.signin

import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel

private suspend fun OfficeCardComponentViewModel.sendEventLambda(intent: ComponentIntent) {
    cardUiState.send(intent)
}
