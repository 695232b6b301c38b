/*
 * Runs the register-and-check-in mutation for a screening card and maps each of the three response
 * kinds to a view-model outcome. A success that carries an invite logs the check-in and hands the
 * invite's pre-screening data to the view model, with a SignInCardAction as the completion
 * callback. Every failure path tracks the failure, drops the named home-screen sign-in flow timer
 * and then shows an error or updates the UI state.
 */
package app.home.signin

import analytics.LoadTimeTracker as AnalyticsTracker2
import app.core4.isInviteError
import app.core4.requireValue
import app.card.ScreeningCheckInCard
import app.graphql.SimplifiedSignIn
import app.graphql.fragment.ReservationFragment
import request.execute
import app.graphql.RegisterAndCheckInMutation
import app.models.convert.ErrorStateFactory
import app.schema.NewInviteInput
import request.RequestWrapper
import app.schedule.invite.MultiModeClickHandler
import app.util2.logStateEvent
import com.mireno.app.R
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse

/** Perform the mutation to check in to an event. */
internal suspend fun OfficeCardComponentViewModel.checkInLambda(
    ninput: NewInviteInput,
    adapterPos: Int,
    card: ScreeningCheckInCard
) {
    when (val response = networkRepository.execute(RequestWrapper(networkRepository.client, RegisterAndCheckInMutation(ninput)), true)) {
        is EnvoyResponse.Success -> {
            val actionData = response.getRequiredResponse().registerAndCheckIn
            // firstOrNull gives null for an empty list, and the safe cast gives null when the
            // first item is not a SimplifiedSignIn, so either case leaves signInData null.
            val signInData = actionData.onSimplifiedSignIn?.simplifiedSignIn?.firstOrNull() as? SimplifiedSignIn
            // The invite from the invite variant of the result is preferred; otherwise it falls
            // back to the invite on the signed-in day's screening card.
            val invite = actionData.onInvite?.let { onInvite ->
                onInvite.inviteFragment
            } ?: signInData?.registrationDatePartialDayFragment?.screeningCard?.inviteFragment
            // With no sign-in data this becomes an empty list, so the success callback always
            // receives a non-null list.
            val reservations =
                signInData?.registrationDatePartialDayFragment?.reservations?.filterIsInstance<ReservationFragment>()?.map { Reservation(it.reservationFragment) }
                    ?: listOf()
            if (invite != null) {
                analytics.logStateEvent("MOBILE_CHECK_IN_SUCCESS", category = "home")

                // The match is exact and case-sensitive: a null status or any other spelling
                // counts as not approved.
                val isApprovedVisitor = invite.approvalStatus?.status == "approved"
                val onSuccess = SignInCardAction(this, reservations, invite, adapterPos)

                launchPreScreening(
                    invite.preregistrationLink,
                    isApprovedVisitor,
                    invite.isPresigned,
                    onSuccess
                )
            } else {
                trackCheckInFailure(null)
                // The timer key is the same literal string used in the other failure branches and
                // in sign-in, so the spellings must stay identical.
                AnalyticsTracker2.flowTimers.remove("Flow Time - Sign-In on Home Screen")

                showError(ErrorStateFactory.genericError(null))
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            val errorItem = response.errorList?.firstOrNull()
            trackCheckInFailure(errorItem?.message)
            AnalyticsTracker2.flowTimers.remove("Flow Time - Sign-In on Home Screen")
            val requiredResponse = response.statusCode
            // The 409 check comes before the message checks, so a conflict shows the conflict
            // message whatever error text comes with it.
            if (requiredResponse == 409) {
                showErrorMessage(R.string.app_error_generic, R.string.error_checkin_conflict, R.drawable.ic_warning)
            } else if (errorItem?.message == "Missing Required Document") {
                showErrorMessage(R.string.app_prescreening_prompt, R.string.app_missing_id, R.drawable.ic_present)
            } else {
                // Comparing with true makes a missing error item fall through to the generic
                // message.
                if (errorItem?.isInviteError() == true) {
                    uiStateLiveData.requireValue().let { uiState ->
                        uiStateLiveData.value =
                            uiState.copy(
                                type = ComponentType.INVITE_ERROR,
                                inviteErrorMessage = errorItem.message
                            )
                    }
                    // After the UI switches to the invite-error state, the cards are reloaded.
                    refreshCards(true)
                } else {
                    showErrorMessage(
                        R.string.error_something_went_wrong,
                        R.string.app_error_generic,
                        R.drawable.ic_warning
                    )
                }
            }
        }
        is EnvoyResponse.NetworkError -> {
            trackCheckInFailure(response.errorMessage)
            AnalyticsTracker2.flowTimers.remove("Flow Time - Sign-In on Home Screen")
            // The MultiModeClickHandler's invoke, built for this card, position and mode 2,
            // becomes the action of the network error state.
            showError(
                ErrorStateFactory.networkError(
                    MultiModeClickHandler(
                        this@checkInLambda,
                        card,
                        adapterPos,
                        2
                    )::invoke
                )
            )
        }
    }
}

/** Flow timers started by [AnalyticsTracker2.start], by name. */
private val AnalyticsTracker2.flowTimers: MutableMap<String, Long> get() = timers

/** Starts pre-screening for the invite the check-in returned, as the view model does for a booking. */
private fun OfficeCardComponentViewModel.launchPreScreening(
    preregistrationLink: String?,
    isApprovedVisitor: Boolean,
    isPresigned: Boolean,
    onSuccess: () -> Unit
) = OfficeCardComponentViewModel.startPreScreening(this, preregistrationLink, isApprovedVisitor, isPresigned, onSuccess)
