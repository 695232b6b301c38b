/*
 * Suspending callback that, when invoked with a coroutine scope, sends one fixed event into the
 * view model's event channel.
 */
package app.onboarding2

import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope

internal class OnboardingEventSender(
    private val viewModel: OnboardingViewModel,
    private val event: OnboardingEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventHolder.value.send(event)
    }
}
