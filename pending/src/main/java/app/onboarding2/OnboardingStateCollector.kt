/*
 * Suspending callback that reads the view model's event channel as a flow and hands each event to
 * an OnboardingEventCollector, suspending until collection ends.
 */
package app.onboarding2

import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

internal class OnboardingStateCollector(
    private val viewModel: OnboardingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventHolder.value.receiveAsFlow().collect(OnboardingEventCollector(viewModel))
    }
}
