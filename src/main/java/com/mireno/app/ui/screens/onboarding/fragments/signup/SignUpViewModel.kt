/*
 * Holds the sign-up state and event LiveData and runs all work in viewModelScope. A state
 * collector starts at construction, and each dispatched intent is handled by SignUpEventSender in
 * its own coroutine. submitRegistration ignores taps while a submission is loading, tracks the
 * tap, and validates the fields locally. It then either sets an error or launches the submission
 * coroutine.
 */
package com.mireno.app.ui.screens.onboarding.fragments.signup

import app.analytics2.AnalyticsTracker as Analytics
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import app.core.PhoneRegionResolver
import app.core4.requireValue
import kotlinx.coroutines.launch
import app.card.SignUpFields
import app.card.StateError
import api.repository.EnvoyApiRepository
import app.signup.flow.SignUpEventSender
import signupflow.SignUpIntent
import app.signup.flow.SignUpState
import app.signup.flow.SignUpStateCollector
import app.signup.flow.SignUpStateFactory
import app.signup.flow.SignUpSubmitCoroutine
import app.signup.flow.NoticeKind as SignupFlowKind
import app.analytics2.AnalyticsTracker
import app.analytics2.sendTrackEventPairs

class SignUpViewModel(
    val context: Context,
    val analytics: Analytics,
    val networkRepository: EnvoyApiRepository,
    val phoneNumberValidator: PhoneRegionResolver
) : ViewModel() {
    /**
     * Both LiveData objects are built by factories on first access.
     */
    val stateLiveData: MutableLiveData<SignUpState> by lazy(SignUpStateFactory.STATE_FACTORY)
    val eventLiveData by lazy(SignUpStateFactory.EVENT_FACTORY)

    init {
        viewModelScope.launch(block = SignUpStateCollector(this))
        (analytics as AnalyticsTracker).setCurrentScreen("register_passport")
    }

    /**
     * Keeps the other fields and switches the type to ERROR, which also clears any LOADING guard.
     */
    fun setError(error: StateError) {
        stateLiveData.value = stateLiveData.requireValue().copy(
            type = SignupFlowKind.ERROR,
            error = error
        )
    }

    fun dispatch(intent: SignUpIntent) {
        // Each intent gets its own coroutine, so two quick dispatches can run at the same time.
        viewModelScope.launch(block = SignUpEventSender(this, intent))
    }

    companion object {
        fun submitRegistration(viewModel: SignUpViewModel, fields: SignUpFields) {
            // A LOADING state means a submission is in flight, so the repeat tap returns before
            // any analytics is sent.
            if (viewModel.stateLiveData.requireValue().type == SignupFlowKind.LOADING) {
                return
            }

            val buttonText = viewModel.context.getString(R.string.loading_send)
            val tracker = viewModel.analytics as AnalyticsTracker
            tracker.sendTrackEventPairs(
                "User Information Step - Login Button Tapped",
                "screen" to "register_passport",
                "button_text" to buttonText
            )

            // A non-null result is a string resource used as the error title. A null result means
            // the fields passed validation.
            val errorResId = fields.validate(viewModel.phoneNumberValidator)
            if (errorResId != null) {
                viewModel.setError(
                    StateError(
                        titleResId = errorResId,
                        iconResId = R.drawable.ic_exclamation_mark
                    )
                )
            } else {
                // The submission itself runs in the view model's scope, so it is cancelled when
                // the view model is cleared.
                viewModel.viewModelScope.launch(
                    block = SignUpSubmitCoroutine(
                        viewModel,
                        fields
                    )
                )
            }
        }
    }
}
