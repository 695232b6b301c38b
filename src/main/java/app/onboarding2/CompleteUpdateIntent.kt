package app.onboarding2

/** The user tapped Install on a downloaded in-app update. */
object CompleteUpdateIntent : OnboardingEvent()
