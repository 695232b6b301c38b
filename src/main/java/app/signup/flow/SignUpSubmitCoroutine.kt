/*
 * Registers a new user and moves the sign-up state on from the result. It first posts a LOADING
 * copy of the current state, then reads the e-mail address from the state and sends an
 * AddUserMutation with the form fields through the network repository. On success the state
 * becomes a NAVIGATION notice toward CONFIRMATION. On either error response it sets an error whose
 * action dispatches a fresh CreateNewUserIntent with the same fields. SignUpSubmitCoroutine wraps
 * this call as a suspend (CoroutineScope) -> Unit so the view model can launch it.
 */
package app.signup.flow

import app.card.SignUpFields
import app.card.StateError
import app.core4.requireValue
import app.graphql.AddUserMutation
import app.models.convert.ErrorStateFactory
import app.onboarding2.Destination
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpViewModel
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Registers the user from the sign-up fields and the e-mail address held in the state,
 * then goes on to the confirmation step (the sign-in e-mail went out) or shows an error.
 */
internal suspend fun SignUpViewModel.submitRegistration(payload: SignUpFields) {
    // The loading notice is posted before any suspension so the UI shows progress during the
    // request; copy keeps every other field of the current state.
    val loadingState = stateLiveData.requireValue().copy(type = NoticeKind.LOADING)
    stateLiveData.value = loadingState

    // The address must already be in the state; when it is null, an IllegalStateException leaves
    // this suspend function and nothing is sent.
    val emailAddress: String =
        stateLiveData.requireValue().emailAddress
            ?: throw IllegalStateException("${String::class.java} is not found.")

    val repository = networkRepository
    val mutation = AddUserMutation(
        emailAddress,
        payload.fullName,
        payload.phoneNumber,
        payload.company,
    )
    // The client id header is attached to this one request before the repository executes it.
    val request = repository.client.mutation(mutation)
    request.addHttpHeader("X-Client-Id", repository.environment.clientId)
    val response = repository.request(request, true)

    when (response) {
        is EnvoyResponse.Success -> {
            // The state is read again here rather than reusing loadingState, so changes made while
            // the request was suspended are kept.
            val navState = stateLiveData.requireValue()
            stateLiveData.value = navState.copy(
                type = NoticeKind.NAVIGATION,
                destination = Destination.CONFIRMATION,
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            // The retry action re-dispatches the same payload, so the whole submission runs again
            // from the loading step.
            setError(
                StateError(
                    titleResId = R.string.sign_up_screen_login_failed_title,
                    messageResId = R.string.sign_up_screen_login_failed_error,
                    action = { dispatch(CreateNewUserIntent(payload)) },
                ),
            )
        }
        is EnvoyResponse.NetworkError -> {
            // Network failures use the shared network-error state with the same retry action as a
            // server error.
            setError(
                ErrorStateFactory.networkError(
                    { dispatch(CreateNewUserIntent(payload)) },
                ),
            )
        }
    }
}

/** The coroutine body SignUpViewModel.submitRegistration launches for fields that passed validation. */
internal class SignUpSubmitCoroutine(
    private val viewModel: SignUpViewModel,
    private val fields: SignUpFields
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the call runs in whatever scope launched this body.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submitRegistration(fields)
}
