/*
 * Drains the view model's intent channel: invoke casts the value of eventData to a channel of
 * intents and collects it as a flow with a ViewModelEventCollector built from the view model and
 * 11.
 */
package app.onboarding.photo

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class ConfirmProfilePhotoStateCollector(viewModel: ConfirmProfilePhotoViewModel) {
    private val viewModel: ConfirmProfilePhotoViewModel

    init {
        this.viewModel = viewModel
    }

    @Suppress("UNCHECKED_CAST")
    public suspend operator fun invoke() {
        val channel = viewModel.eventData.value as Channel<ConfirmProfilePhotoIntent>
        // receiveAsFlow hands each intent to one collector only, and collect suspends until the
        // channel closes or the coroutine is cancelled.
        channel.receiveAsFlow().collect(ViewModelEventCollector(viewModel, 11))
    }
}
