package app.signup.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import signupflow.SignUpIntent
import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpViewModel

/**
 * Sends an event into the view model's event channel.
 */
internal suspend fun SignUpViewModel.sendEvent(event: SignUpIntent) {
    // The event channel must accept AddUserAdapter events, or this cast throws.
    val channel: SendChannel<SignUpIntent> = eventLiveData
    channel.send(event)
}

/** The coroutine body SignUpViewModel.dispatch launches: queues [intent] for the collector. */
internal class SignUpEventSender(
    private val viewModel: SignUpViewModel,
    private val intent: SignUpIntent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.sendEvent(intent)
}
