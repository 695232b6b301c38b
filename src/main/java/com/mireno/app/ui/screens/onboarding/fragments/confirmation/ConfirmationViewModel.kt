package com.mireno.app.ui.screens.onboarding.fragments.confirmation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.EnvoyAccountManager
import app.analytics2.AnalyticsTracker
import app.card.StateError
import app.core4.requireValue
import app.deeplink.ConfirmationEvent
import app.deeplink.ConfirmationState
import app.deeplink.ConfirmationStep
import app.deeplink.HomeAction
import app.deeplink.InitArgumentsIntent
import app.deeplink.OpenLinkAction
import app.deeplink.ParseDeepLinkIntent
import app.models.convert.ErrorStateFactory
import app.onboarding2.Destination
import auth.AuthTokenRepository
import com.mireno.app.R
import com.mireno.data.authtoken.models.AuthCodeTokenSwapQuery
import com.mireno.data.core.models.TokenResponse
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import session.LoginState
import timber.log.Timber

/**
 * The magic-link step of sign-in: after the e-mail is submitted the screen says "check your e-mail"
 * and offers a resend; opening the link hands its authorization code here, which is swapped for
 * tokens, and the user and the account's configs are loaded before onboarding goes on.
 */
class ConfirmationViewModel(
    val authTokenRepository: AuthTokenRepository,
    val analytics: AnalyticsTracker,
    val workplaceRepository: EnvoyAccountManager,
) : ViewModel() {

    val state: MutableLiveData<ConfirmationState> by lazy { MutableLiveData(ConfirmationState()) }

    /** Events from the screen, handled one at a time in the order sent. */
    val events = lazy { Channel<ConfirmationEvent>(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            for (event in events.value) handle(event)
        }
    }

    fun dispatch(event: ConfirmationEvent) {
        viewModelScope.launch { events.value.send(event) }
    }

    /**
     * The e-mail address comes with the screen's arguments; a link carries its code in "code" (and
     * may name the address in "email"); home goes back to the welcome step. Opening the mail app is
     * the screen's own business.
     */
    fun handle(event: ConfirmationEvent) {
        when (event) {
            is InitArgumentsIntent -> state.value = state.requireValue().copy(emailAddress = event.emailAddress)
            is ParseDeepLinkIntent -> {
                val code = event.uri.getQueryParameter("code")
                val email = event.uri.getQueryParameter("email") ?: state.requireValue().emailAddress
                if (code == null || email == null) {
                    showError(StateError(titleResId = R.string.confirmation_error_bad_link_title))
                } else {
                    signIn(code, email, event.isQrCode)
                }
            }
            is HomeAction -> state.value = state.requireValue()
                .copy(type = ConfirmationStep.NAVIGATION, destination = Destination.WELCOME)
            is OpenLinkAction -> Unit
            else -> Unit
        }
    }

    fun showError(error: StateError) {
        state.value = state.requireValue().copy(type = ConfirmationStep.BASE, error = error)
    }

    /** Swaps [authCode] for tokens (grant authorization_code) and signs the user in with them. */
    fun signIn(authCode: String, emailAddress: String, isQrCode: Boolean) {
        state.value = state.requireValue().copy(type = ConfirmationStep.SIGNING_IN, error = null)
        viewModelScope.launch {
            val query = AuthCodeTokenSwapQuery("authorization_code", authCode).getQueryMap()
            when (val response = authTokenRepository.api.authCodeTokenSwap(query)) {
                is EnvoyResponse.Success -> handleTokenResponse(this@ConfirmationViewModel, response.requiredResponse, emailAddress, isQrCode)
                is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError { signIn(authCode, emailAddress, isQrCode) })
                is EnvoyResponse.ErrorResponse -> {
                    // A 404 is a used or expired link; anything else is logged and shown as generic.
                    if (response.statusCode == 404) {
                        showError(StateError(titleResId = R.string.confirmation_error_bad_link_title))
                    } else {
                        Timber.e("HTTP ${response.statusCode} from authCodeTokenSwap $emailAddress")
                        showError(ErrorStateFactory.genericError(null))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Loads the user with the new tokens (this stores the account) and the configs, then lets
         * onboarding continue. A rejected session and a network failure each offer a retry with the
         * same tokens.
         */
        fun handleTokenResponse(viewModel: ConfirmationViewModel, tokenResponse: TokenResponse, emailAddress: String, isQrCode: Boolean) {
            val retry: (android.view.View) -> Unit = { handleTokenResponse(viewModel, tokenResponse, emailAddress, isQrCode) }
            viewModel.workplaceRepository.refreshToken(
                viewModel.viewModelScope,
                LoginState(
                    isReturningSession = false,
                    loginMethod = if (isQrCode) "QR" else "MAGIC_LINK",
                    isExplicit = true,
                    shouldRefresh = true,
                    forceRefresh = true,
                ),
                tokenResponse = tokenResponse,
                capturedAuthToken = tokenResponse.accessToken,
                refreshCallback = {
                    viewModel.state.postValue(
                        viewModel.state.requireValue().copy(type = ConfirmationStep.NAVIGATION, destination = null)
                    )
                },
                errorCallback = { _, _ ->
                    viewModel.state.postValue(
                        viewModel.state.requireValue().copy(
                            type = ConfirmationStep.BASE,
                            error = StateError(
                                titleResId = R.string.login_error_session_expired_title,
                                messageResId = R.string.login_error_session_expired_message,
                                action = retry
                            )
                        )
                    )
                },
                networkErrorCallback = {
                    viewModel.state.postValue(
                        viewModel.state.requireValue().copy(type = ConfirmationStep.BASE, error = ErrorStateFactory.networkError(retry))
                    )
                }
            )
        }

        /** Sends the sign-in e-mail again to the address on screen; a failure offers a retry. */
        fun resendEmail(viewModel: ConfirmationViewModel) {
            val email = viewModel.state.requireValue().emailAddress ?: return
            viewModel.state.value = viewModel.state.requireValue().copy(type = ConfirmationStep.EMAIL_RESENDING, error = null)
            viewModel.viewModelScope.launch {
                when (viewModel.authTokenRepository.resendVerificationEmail(email)) {
                    is EnvoyResponse.Success ->
                        viewModel.state.value = viewModel.state.requireValue().copy(type = ConfirmationStep.EMAIL_RESENT)
                    is EnvoyResponse.ErrorResponse -> viewModel.showError(
                        StateError(
                            titleResId = R.string.title_server_error,
                            messageResId = R.string.message_server_error,
                            action = { resendEmail(viewModel) }
                        )
                    )
                    is EnvoyResponse.NetworkError -> viewModel.showError(ErrorStateFactory.networkError { resendEmail(viewModel) })
                }
            }
        }
    }
}
