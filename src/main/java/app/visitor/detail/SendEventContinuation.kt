/*
 * Forwards the intent to whatever secondaryState currently holds through its suspending send.
 */
package app.visitor.detail

import com.mireno.app.ui.screens.visitor.fragments.brarolix.VisitorDetailViewModel

suspend fun sendEvent(viewModel: VisitorDetailViewModel, intent: VisitorDetailIntent) {
    viewModel.secondaryState.value.send(intent)
}
