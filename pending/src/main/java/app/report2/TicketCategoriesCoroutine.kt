package app.report2

import app.apollo.RequestWrapper
import app.card.StateError
import app.core4.requireValue
import app.graphql.TicketCategoriesQuery
import app.models.convert.ErrorStateFactory
import app.models.parcelable.TicketCategory
import app.request.configureRequest
import com.mireno.app.R
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

suspend fun ReportIssueViewModel.fetchTicketCategories() {
    // Without a location id the query can't be built, so this throws instead of showing an error
    // state.
    val locationId = officeLocationManager.getLocationId() ?: throw IllegalStateException("No location ID?")
    val request = RequestWrapper(networkRepository.dispatcher, TicketCategoriesQuery(locationId))
    configureRequest(request, 4)
    // Any response type other than the three handled below leaves the state unchanged.
    when (val response = networkRepository.fetch(request, doNotFallBackOnError = true)) {
        is EnvoyResponse.Success -> {
            // Only the id and name of each category are kept.
            val categories = response.requiredResponse.ticketCategories.map { category ->
                TicketCategory(category.categoryId, category.categoryName)
            }
            // Replaces the whole list; an empty list still counts as loaded.
            state.value = requireValue(state).copy(type = ReportIssueType.TICKET_CATEGORY_LOADED, categories = categories)
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to fetch ticket categories due to server error: ${response.statusCode}")
            // The action retries through loadTicketCategories, the same retry the network-error
            // state uses.
            showError(StateError(
                titleResId = R.string.ts_generic_title,
                messageResId = R.string.error_some_thing_is_wrong,
                iconDrawableResId = R.drawable.ic_vector_warning,
                actionClickCallback = { loadTicketCategories() }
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
