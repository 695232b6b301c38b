package app.signup.flow

import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpViewModel
import app.ui.events.ViewModelEventCollector
import kotlinx.coroutines.flow.receiveAsFlow as asFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's event channel as a flow.
 */
internal suspend fun SignUpViewModel.collectOtherState() {
    // The channel is read once, and collect suspends the caller until the flow completes.
    val channel = eventLiveData
    channel.asFlow().collect { handleSignUpIntent(it) }
}

/** The coroutine body SignUpViewModel starts at creation: collects its intents until cleared. */
internal class SignUpStateCollector(private val viewModel: SignUpViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.collectOtherState()
}
