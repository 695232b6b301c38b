package app.signup.flow

import app.core4.requireValue
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpViewModel
import signupflow.SignUpIntent

/** Handles one intent of the sign-up form; runs on the main thread (viewModelScope). */
internal fun SignUpViewModel.handleSignUpIntent(intent: SignUpIntent) {
    val state = stateLiveData.requireValue()
    when (intent) {
        is InitArgumentsIntent -> stateLiveData.value = state.copy(emailAddress = intent.emailAddress)
        // Submitting is allowed once every field holds something; the fields are validated then.
        is CheckSignUpInputIntent -> stateLiveData.value = state.copy(
            type = NoticeKind.INPUT_CHECKED,
            isInputValid = intent.fields.fullName.isNotBlank() && intent.fields.phoneNumber.isNotBlank() &&
                intent.fields.company.isNotBlank()
        )
        is CreateNewUserIntent -> SignUpViewModel.submitRegistration(this, intent.fields)
        is OpenTermsIntent -> stateLiveData.value =
            state.copy(type = NoticeKind.OPEN_URL, url = context.getString(R.string.terms_of_service_link))
        is OpenPrivacyIntent -> stateLiveData.value =
            state.copy(type = NoticeKind.OPEN_URL, url = context.getString(R.string.privacy_policy_link))
    }
}
