/*
 * Puts a password intent into the view model's event channel.
 */
package i3

import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel

suspend fun PasswordViewModel.sendCredentials(credentials: PasswordIntent) {
  events.value.send(credentials)
}
