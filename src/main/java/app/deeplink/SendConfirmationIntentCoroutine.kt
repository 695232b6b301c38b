/*
 * Hands a confirmation event to the view model's events channel, where send can suspend until the
 * channel accepts it.
 */
package app.deeplink

import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel

suspend fun ConfirmationViewModel.sendConfirmationIntentCoroutine(intent: ConfirmationEvent) {
    events.value.send(intent)
}
