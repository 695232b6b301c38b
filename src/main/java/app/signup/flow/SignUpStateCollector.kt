package app.signup.flow

import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpViewModel
import app.ui.events.ViewModelEventCollector
import flow.asFlow

/**
 * Collects the view model's event channel as a flow.
 */
internal suspend fun SignUpViewModel.collectOtherState() {
    // The channel is read once, and collect suspends the caller until the flow completes.
    val channel = otherStateLiveData.value
    channel.asFlow().collect(ViewModelEventCollector(this, 18))
}
