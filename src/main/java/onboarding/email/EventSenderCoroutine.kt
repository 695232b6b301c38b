/*
 * Public entry point that forwards an email event to the view model's eventSenderCoroutine.
 */
package onboarding.email

import com.mireno.app.ui.screens.onboarding.fragments.email.EmailViewModel

suspend fun EmailViewModel.sendEvent(event: EmailEvent) {
    eventSenderCoroutine(event)
}
