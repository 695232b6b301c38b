/*
 * Event carrying the optional navigation resource ID of a back action.
 */
package app.onboarding2

import androidx.annotation.IdRes

data class BackNavigationIntent(
    @IdRes val navigationId: Int?,
) : OnboardingEvent()
