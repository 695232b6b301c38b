package navigation

import app.onboarding2.OnboardingEvent

/** The location picker finished in an onboarding mode: onboarding goes on to its next step. */
object LocationPickerCompletedEvent : OnboardingEvent()
