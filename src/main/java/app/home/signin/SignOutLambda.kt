/*
 * Signs the current user out of a visit by sending the card id, the departure date and the user's
 * full name, then maps the response to UI state. Only a success records the sign-out tap event and
 * moves the component to SIGNED_OUT. Server errors show the checkout message, and network failures
 * show a network error with no action.
 */
package app.home.signin

import app.analytics2.AnalyticsTracker
import app.card.VisitCard
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

/** Perform the mutation to sign out from an event. */
internal suspend fun OfficeCardComponentViewModel.signOutLambda(
    id: String,
    departureDate: Date,
    card: VisitCard,
    eventName: String?
) {
    // requireUser comes first, so an absent user stops the flow before any request is made.
    val user = userManager.requireUser()
    when (val response = networkRepository.fetchWithDate(id, departureDate, user.fullName)) {
        is EnvoyResponse.Success -> {
            (analytics as AnalyticsTracker).trackSignOutButtonTapped(
                card.cardId,
                eventName,
                officeLocationManager.currentLocationId(),
                card.cardDate.toString(),
                departureDate.toString()
            )
            uiStateLiveData.value =
                uiStateLiveData.requireValue().copy(type = ComponentType.SIGNED_OUT)
        }
        is EnvoyResponse.ErrorResponse -> {
            showErrorMessage(
                R.string.app_error_generic,
                R.string.error_checkout_email_only,
                null
            )
        }
        is EnvoyResponse.NetworkError -> {
            showError(ErrorStateFactory.networkError(null))
        }
    }
}
