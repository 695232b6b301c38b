package app.onboarding2

import environment.ApiEnvironment2

/**
 * The launcher opened onboarding. [apiEnvironment] is the launch intent's "environment" extra, or
 * null when it names none.
 */
data class LaunchEvent(val apiEnvironment: ApiEnvironment2?, val mode: AccountMode) : OnboardingEvent()
