package com.mireno.app.ui.screens.onboarding.fragments.password

import com.mireno.app.R
import extensions.requireValue
import kotlinx.coroutines.flow.FlowCollector
import i3.CheckInputIntent
import i3.PasswordIntent
import i3.PasswordStep
import i3.SubmitCredentialsIntent
import app.card.StateError

class PasswordEventCollector(private val viewModel: PasswordViewModel) : FlowCollector<PasswordIntent> {

    /**
     * Each branch replaces the state through copy, so fields it doesn't name keep their current
     * values.
     */
    override suspend fun emit(value: PasswordIntent) {
        when (value) {
            is CheckInputIntent -> {
                // Input is valid only when both fields hold non-whitespace text. For example,
                // "a@b" with a password of "   " is invalid.
                val isInputValid = !(
                    value.emailAddress.isBlank() ||
                        value.password.isBlank()
                    )
                val state = viewModel.state
                state.value = state.requireValue().copy(
                    type = PasswordStep.INPUT_VALID,
                    isInputValid = isInputValid
                )
            }
            is InitArgumentsIntent -> {
                val email = value.email
                val password = value.password
                val mode = value.mode
                viewModel.analytics.setCurrentScreen("password")
                val state = viewModel.state
                state.value = state.requireValue().copy(
                    type = PasswordStep.INIT_ARGUMENTS,
                    mode = mode
                )
                // Sign-in starts automatically only when both credentials arrive with the
                // arguments. Otherwise the user has to submit them.
                if (email != null && password != null) {
                    viewModel.signIn(email, password)
                }
            }
            is SubmitCredentialsIntent -> {
                val email = value.emailAddress
                // Email is checked before password, so with both blank only the first error is
                // set. Sign-in and the tracking event are both skipped.
                if (email.isBlank()) {
                    viewModel.error = StateError(titleResId = R.string.dialog_title_password)
                    return
                }
                val password = value.password
                if (password.isBlank()) {
                    viewModel.error = StateError(titleResId = R.string.dialog_title_account_password)
                    return
                }
                viewModel.signIn(email, password)
                // Tracking is sent after signIn is called and doesn't wait on its outcome.
                viewModel.analytics.sendTrackEventPairs(
                    "Password Step - Login Button Tapped",
                    Pair("screen", "password"), Pair("email", email)
                )
            }
        }
    }
}
