package app.onboarding2

/** The onboarding screen came back to the foreground: look again for a pending in-app update. */
object ResumeEvent : OnboardingEvent()
