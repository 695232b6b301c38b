package app.onboarding2

/** The result code the in-app update flow returned to OnboardingActivity (request 7214). */
data class AppUpdateInstallResultEvent(val resultCode: Int) : OnboardingEvent()
