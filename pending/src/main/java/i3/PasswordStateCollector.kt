package i3

import Kj.z0_2
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordEventCollector
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel

/**
 * Suspends while collecting. events.value is read once, so later changes to it are not seen.
 */
public suspend fun PasswordViewModel.collectPasswordViewModel() {
  val collector = PasswordEventCollector(this)
  z0_2.l(events.value).collect(collector)
}
