package app.onboarding2

/**
 * A screen finished its onboarding step with nothing left for it to show (Destination.DONE): the
 * view model counts the session and sends the user on to the home shell.
 */
object ProfilePhotoPromptEvent : OnboardingEvent()
