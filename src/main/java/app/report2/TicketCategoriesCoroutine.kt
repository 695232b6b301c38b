/*
 * Fetches the ticket categories for the current office location into the report-issue state.
 * Success maps them to parcelable categories and sets TICKET_CATEGORY_LOADED. Server and network
 * errors are logged and shown with an action that calls loadTicketCategories again.
 */
package app.report2

import app.card.StateError
import app.core4.requireValue
import app.graphql.TicketCategoriesQuery
import app.models.convert.ErrorStateFactory
import app.models.parcelable.TicketCategory
import com.mireno.app.R
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

suspend fun ReportIssueViewModel.fetchTicketCategories() {
    // With no current location this throws before any request is made.
    val locationId = officeLocationManager.currentLocationId() ?: throw IllegalStateException("No location ID?")
    val request = networkRepository.client.query(TicketCategoriesQuery(locationId))
    when (val response = networkRepository.request(request, true)) {
        is EnvoyResponse.Success -> {
            // Each element is cast to the GraphQL category type, and an element of another type
            // throws ClassCastException.
            val categories = response.requiredResponse.ticketCategories.map { category ->
                TicketCategory((category as app.graphql.TicketCategory).id, category.name)
            }
            state.value = requireValue(state).copy(type = ReportIssueType.TICKET_CATEGORY_LOADED, categories = categories)
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to fetch ticket categories due to server error: ${response.statusCode}")
            showError(StateError(
                titleResId = R.string.ts_generic_title,
                messageResId = R.string.error_some_thing_is_wrong,
                iconResId = R.drawable.ic_vector_warning,
                action = { loadTicketCategories() }
            ))
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to fetch ticket categories due to network error.")
            showError(ErrorStateFactory.networkError { loadTicketCategories() })
        }
        else -> {
            // Do nothing.
        }
    }
}
