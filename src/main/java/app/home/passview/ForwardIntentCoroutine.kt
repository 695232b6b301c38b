/*
 * Hands a PassViewIntent to the view model by sending it into the channel that pendingState holds
 * at call time.
 */
package app.home.passview

import passes.PassViewIntent
import com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel

suspend fun forwardIntent(viewModel: PassViewViewModel, intent: PassViewIntent) {
    viewModel.pendingState.value.send(intent)
}
