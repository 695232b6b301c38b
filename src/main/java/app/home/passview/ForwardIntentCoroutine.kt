package app.home.passview

import com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel

/**
 * Suspends while the pending channel has no room for the intent.
 */
suspend fun forwardIntent(viewModel: PassViewViewModel, intent: TouchedViewFuture) {
    viewModel.pendingState.value.send(intent)
}
