/*
 * Holds one intent with its view model so that a coroutine can pass the intent on later; invoke
 * only calls handleAction with the stored intent.
 */
package app.onboarding.photo

import com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoViewModel
import kotlinx.coroutines.channels.Channel

class ConfirmProfilePhotoIntentSender(
    viewModel: ConfirmProfilePhotoViewModel,
    event: ConfirmProfilePhotoIntent
) {
    private val viewModel: ConfirmProfilePhotoViewModel
    private val event: ConfirmProfilePhotoIntent

    init {
        this.viewModel = viewModel
        this.event = event
    }

    @Suppress("UNCHECKED_CAST")
    public suspend operator fun invoke() {
        viewModel.handleAction(event)
    }
}
