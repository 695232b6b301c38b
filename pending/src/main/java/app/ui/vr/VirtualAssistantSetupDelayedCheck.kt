package app.ui.vr

import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoFragment
import kotlinx.coroutines.delay

/**
 * Waits 1.5 seconds, then navigates to the destination resolved by the
 * onboarding view model.
 */
internal suspend fun SydaRoFragment.VirtualAssistantSetupDelayedCheck() {
    // If the calling coroutine is cancelled during this delay, navigation never happens.
    delay(1500)
    navigateTo((onboardingViewModel as OnboardingViewModel).resolveStartDestination())
}
