/*
 * Searches the network repository for carrier recipients at a location and turns the outcome into
 * selector state. The currently selected email is excluded from the search. On success, each
 * returned employee becomes a DeliveryRecipient, and the state moves to the results phase. A
 * server error or a network error is routed to showError, and the state is left untouched.
 */
package app.syratix.recipients

import com.mireno.app.R
import com.mireno.app.ui.screens.scan.dialogs.recipientselector.RecipientSelectorViewModel
import com.mireno.data.core.models.DeliveryRecipient
import com.mireno.services.core.responses.EnvoyResponse
import app.models.convert.ErrorStateFactory
import app.card.StateError
import app.core4.requireValue

internal suspend fun RecipientSelectorViewModel.loadCarrierRecipients(
        locationId: String,
) {
    // The list is empty when no email is selected, so nothing is excluded from the search in that
    // case.
    val excludedIds = mutableListOf<String>().apply {
        selectedEmail?.let {
            add(it)
        }
    }

    when (
            val response = networkRepository.searchRecipients(
                    locationId = locationId,
                    accountId = 1,
                    carrier = 10,
                    excludedEmployeeIds = excludedIds,
                    null
            )
    ) {
        is EnvoyResponse.Success -> {
            // Only id, email and name are carried over from each employee. An empty employee list
            // gives an empty results list.
            val results = response.requiredResponse.employees.map { recipientWrapper ->
                recipientWrapper.employee.run {
                    DeliveryRecipient(
                            id = id,
                            email = email,
                            name = name
                    )
                }
            }

            // The copy keeps every field not named here from the current state, so earlier values
            // such as recipient or error survive the switch to results.
            resultsLiveData.value = requireValue(resultsLiveData).copy(
                    type = RecipientSelectorPhase.RECIPIENT_RESULTS,
                    titleResId = R.string.carrier_employee_selector,
                    capitalize = false,
                    recipientResultsList = results,
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            showError(
                    StateError(
                            R.string.general_network_error,
                            R.string.general_try_again_error
                    )
            )
        }
        is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError(null))
    }
}
