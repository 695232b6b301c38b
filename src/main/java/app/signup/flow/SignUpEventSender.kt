package app.signup.flow

import channels.SendChannel
import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpViewModel

/**
 * Sends an event into the view model's event channel.
 */
internal suspend fun SignUpViewModel.sendEvent(event: AddUserAdapter) {
    // The event channel must accept AddUserAdapter events, or this cast throws.
    val channel = otherStateLiveData.value as SendChannel<AddUserAdapter>
    channel.send(event)
}
