/*
 * Suspends while collecting the view model's event channel as a flow, handing each event to a
 * ViewModelEventCollector built with kind 4.
 */
package app.deeplink

import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel
import app.ui.events.ViewModelEventCollector
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun ConfirmationEventCollector(viewModel: ConfirmationViewModel, ) {
    viewModel.events.value.receiveAsFlow().collect(ViewModelEventCollector(viewModel, 4))
}
