package onboarding

import state.UiState

/** The password-reset screen's own states: the email is being requested, or it was sent. */
sealed class ResetPasswordState : UiState() {

    object Loading : ResetPasswordState()

    object Success : ResetPasswordState()
}
