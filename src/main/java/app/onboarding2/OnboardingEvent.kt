package app.onboarding2

/** An event the onboarding screens dispatch to OnboardingViewModel. */
abstract class OnboardingEvent
