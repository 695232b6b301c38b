package app.onboarding2

/** The in-app update reported INSTALLED: the view model stops listening to the install. */
object NativeEvent : OnboardingEvent()
