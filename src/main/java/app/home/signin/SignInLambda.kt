/*
 * Looks up an invite by last name and an optional pass code, then finishes sign-in according to
 * the card type. An invite card records a touchless-entry event and moves the UI to SIGNED_IN. A
 * screening check-in card logs success, drops the flow timer, stamps the active location's name on
 * the UI state and refreshes the cards. Error handling treats a conflict or a missing-invite
 * message as "already signed in", and screening cards also record every failure for tracking.
 */
package app.home.signin

import app.analytics2.AnalyticsTracker
import analytics.LoadTimeTracker
import app.card.InviteCard
import app.card.ScreeningCheckInCard
import app.card.VisitCard
import app.graphql.SignInInvite
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.models.parcelable.Location2
import app.util2.logStateEvent
import com.mireno.app.R
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/** Perform the mutation to sign in to an event. */
internal suspend fun OfficeCardComponentViewModel.signInLambda(
    lastNameQuery: String,
    passCode: String?,
    card: VisitCard
) {
    when (val response = networkRepository.searchWithOptionalRef(lastNameQuery, passCode)) {
        is EnvoyResponse.Success -> {
            // The list is cast without checking its element type; an empty list gives null, which
            // leads to the run block below.
            val invite = (response.requiredResponse.signInInvite as List<SignInInvite>).firstOrNull()
            invite?.let {
                if (card is InviteCard) {
                    (analytics as AnalyticsTracker).trackTouchlessEntryCreated(
                        card.inviteId,
                        card.visitor.isPresigned,
                        card.entryId,
                        card.visitor.locationId,
                        card.visitor.dateArrivalTime.toString(),
                        card.cardDate.toString(),
                        invite.flowName,
                        card.isPresenceRequired
                    )
                    uiStateLiveData.value =
                        uiStateLiveData.requireValue().copy(type = ComponentType.SIGNED_IN, activeCard = card)
                } else if (card is ScreeningCheckInCard) {
                    analytics.logStateEvent("MOBILE_CHECK_IN_SUCCESS", category = "home")
                    LoadTimeTracker.timers.remove("Flow Time - Sign-In on Home Screen")
                    val uiStateLiveData = this.uiStateLiveData
                    val uiState = uiStateLiveData.requireValue()
                    // Throws rather than showing an error when no active office location is known.
                    val location = officeLocationManager.findActiveLocation()
                        ?: throw IllegalStateException("${Location2::class.java} is not found.")
                    uiStateLiveData.value = uiState.withLocationName(location.name)
                    refreshCards(true)
                } else {
                    Timber.e("Attempted to sign in but was not the expected card type. Card was: ${card.kind}")
                    showErrorMessage(
                        R.string.app_error_generic,
                        R.string.error_invalid_email,
                        null
                    )
                }
            } ?: run {
                // Only screening cards record the failure; every card type gets the same log line
                // and message.
                if (card is ScreeningCheckInCard) trackCheckInFailure("signInMutation returned success response without invite.")
                Timber.e("signInMutation returned success response without invite.")
                showErrorMessage(
                    R.string.app_error_generic,
                    R.string.error_invalid_email,
                    null
                )
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            val requiredResponse = response.statusCode
            // For example, status 409 is true at once; any other status is true only when the
            // first error's message equals exactly "Invite not found".
            val isUserAlreadySignedIn = if (requiredResponse == 409) {
                true
            } else {
                val errorMsg = response.errorList?.firstOrNull()?.message
                // With no error message this compares null to a non-null string, which yields
                // false.
                errorMsg.equals("Invite not found", ignoreCase = false)
            }

            // Screening cards never get the "already signed in" text, even on a 409.
            if (isUserAlreadySignedIn && card !is ScreeningCheckInCard) {
                showErrorMessage(
                    R.string.app_error_generic,
                    R.string.visitor_was_already_signed_in,
                    null
                )
            } else {
                showErrorMessage(
                    R.string.app_error_generic,
                    R.string.error_invalid_email,
                    null
                )
            }

            if (card is ScreeningCheckInCard) {
                val errorMsg = response.errorList?.firstOrNull()?.message
                trackCheckInFailure(errorMsg)
            }

            Timber.e("Error encountered while signing in, user is already signed in: $isUserAlreadySignedIn")
        }
        is EnvoyResponse.NetworkError -> {
            if (card is ScreeningCheckInCard) {
                trackCheckInFailure(response.errorMessage)
            }

            // Unlike check-in, the network error here carries no action.
            showError(ErrorStateFactory.networkError(null))
        }
    }
}
