/*
 * Receives the view model's event channel as a flow and hands each event to a
 * PasswordEventCollector bound to this view model, suspending while it collects.
 */
package i3

import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordEventCollector
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel
import kotlinx.coroutines.flow.receiveAsFlow

public suspend fun PasswordViewModel.collectPasswordViewModel() {
  val collector = PasswordEventCollector(this)
  events.value.receiveAsFlow().collect(collector)
}
