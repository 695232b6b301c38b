/*
 * Sends one event into the view model's event holder, suspending only as long as that send does.
 */
package melvarex

import com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexViewModel

class SendEventCoroutine(
    private val viewModel: MelvaRexViewModel,
    private val event: OnEvent
) {

    suspend fun send() {
        viewModel.eventData.value.send(event)
    }
}
