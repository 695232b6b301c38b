package app.onboarding2

/** What an [OnboardingState] asks OnboardingEventHandler to do; BASE does nothing. */
enum class OnboardingStateType {
    BASE,
    BACK_NAVIGATION,
    NAVIGATION,
    RESTART,
    INSTALL_STATUS,
    SIGNED_OUT,
    ERROR,
}
