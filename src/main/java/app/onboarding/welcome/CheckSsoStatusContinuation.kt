/*
 * Checks which sign-in route an e-mail needs and writes the answer into the welcome view model's
 * state. After marking the state LOADING, it asks the API for the SSO status. An unknown user gets
 * a SIGNUP dialog, and an organization that requires SAML gets an SSO dialog. Anyone else has the
 * e-mail submitted and moves on to CONFIRMATION. An API error offers a retry that reruns the whole
 * check, and the two classes wrap the check and the resend as scope functions.
 */
package app.onboarding.welcome

import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory
import app.onboarding2.Destination
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeViewModel
import app.analytics2.sendTrackEventPairs
import kotlinx.coroutines.CoroutineScope
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.launch

internal suspend fun checkSsoStatus(viewModel: WelcomeViewModel, email: String) {
    val loadingData = viewModel.state
    // Only the type changes here; copy keeps every other field of the current state.
    loadingData.value = LiveDataUtils.requireValue(loadingData).copy(type = MessageKind.LOADING)

    // The blank check runs after LOADING is set, so a blank e-mail throws while the state already
    // shows LOADING and before any request is made.
    if (email.isBlank()) {
        throw IllegalStateException("Email address input was blank when attempting to determine SSO status.")
    }
    val ssoStatusCheckResponse = viewModel.authTokenRepository.api.checkSSOStatus(email)
    when (ssoStatusCheckResponse) {
        is EnvoyResponse.Success -> {
            val ssoStatusCheckResponse = ssoStatusCheckResponse.requiredResponse
            when {
                !ssoStatusCheckResponse.userExists -> {
                    val data = viewModel.state
                    data.value = LiveDataUtils.requireValue(data).copy(
                        type = MessageKind.DIALOG_DISPLAYED,
                        email = email,
                        organizationId = null,
                        destination = Destination.SIGNUP
                    )
                }

                // All three conditions must hold: an organization id with samlEnabled true but
                // samlRequired false falls to the else branch, where the e-mail is submitted.
                ssoStatusCheckResponse.organizationId != null && ssoStatusCheckResponse.samlEnabled && ssoStatusCheckResponse.samlRequired -> {
                    val data = viewModel.state
                    data.value = LiveDataUtils.requireValue(data).copy(
                        type = MessageKind.DIALOG_DISPLAYED,
                        email = email,
                        organizationId = ssoStatusCheckResponse.organizationId,
                        destination = Destination.SSO
                    )
                }

                else -> {
                    // The submit is launched rather than awaited, so this function returns while
                    // it is still running, and its result reaches the state later.
                    viewModel.viewModelScope.launch {
                        when (val response = viewModel.authTokenRepository.submitEmail(email)) {
                            is EnvoyResponse.Success -> {
                                val data = viewModel.state
                                data.value = LiveDataUtils.requireValue(data).withDestination(Destination.CONFIRMATION)
                            }

                            is EnvoyResponse.ErrorResponse -> {
                                // Retry action offered with the error
                                viewModel.showError(WelcomeClickHandler(viewModel, email, 0))
                            }

                            is EnvoyResponse.NetworkError -> {
                                // A network failure on submit gets the shared network error
                                // instead of the retry handler used for an error response.
                                viewModel.updateError(ErrorStateFactory.networkError(null))
                            }
                        }
                    }
                }
            }
        }

        is EnvoyResponse.ErrorResponse -> {
            // Tracks the failed check, with the e-mail and the register_email screen, before the
            // error is shown.
            viewModel.analytics.sendTrackEventPairs(
                "Email Step - SSO Error Occurred",
                "screen" to "register_email",
                "email" to email,
            )
            // The retry launches a fresh check in viewModelScope, so it starts again from LOADING
            // with the same e-mail.
            viewModel.updateError(
                StateError(
                    titleResId = R.string.title_error_oops,
                    messageResId = R.string.alert_generic_messsage,
                    iconResId = R.drawable.ic_error,
                    action = { viewModel.viewModelScope.launch { checkSsoStatus(viewModel, email) } }
                )
            )
        }

        is EnvoyResponse.NetworkError -> {
            viewModel.updateError(ErrorStateFactory.networkError(null))
        }
    }
}

/** The welcome screen's e-mail check as a coroutine body (its error's retry runs it again). */
internal class CheckSsoStatusContinuation(
    private val viewModel: WelcomeViewModel,
    private val email: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the check runs in whichever coroutine invokes this.
     */
    override suspend fun invoke(scope: CoroutineScope) = checkSsoStatus(viewModel, email)
}

/**
 * Sends the sign-in e-mail to [email] again (the retry after a failed send); on success the
 * screen goes on to the confirmation step.
 */
internal class SubmitEmailContinuation(
    private val viewModel: WelcomeViewModel,
    private val email: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Unlike the launched submit in checkSsoStatus, this awaits submitEmail in the caller's
     * coroutine and handles the same three outcomes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (viewModel.authTokenRepository.submitEmail(email)) {
            is EnvoyResponse.Success -> {
                val data = viewModel.state
                data.value = LiveDataUtils.requireValue(data).withDestination(Destination.CONFIRMATION)
            }
            is EnvoyResponse.ErrorResponse -> viewModel.showError(WelcomeClickHandler(viewModel, email, 0))
            is EnvoyResponse.NetworkError -> viewModel.updateError(ErrorStateFactory.networkError(null))
        }
    }
}
