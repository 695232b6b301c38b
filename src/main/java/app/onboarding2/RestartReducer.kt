/*
 * Reducer that keeps every field and only marks the state as RESTART.
 */
package app.onboarding2

object RestartReducer : (OnboardingState) -> OnboardingState {
    override fun invoke(state: OnboardingState): OnboardingState {
        return state.copy(type = OnboardingStateType.RESTART)
    }
}
