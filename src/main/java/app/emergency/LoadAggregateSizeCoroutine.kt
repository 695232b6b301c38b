/*
 * Works out how many recipients an emergency notification would reach and writes each step into
 * the view model's state. It stores zero without a request when no audience is selected or no
 * query input can be built. Otherwise it marks the state as loading, queries the aggregate size
 * for the active location, and stores either the size or an error status. Each write re-reads the
 * current state and copies it, so changes made elsewhere between writes are kept.
 */
package app.emergency

import app.apollo.cache.RequestDispatcher
import app.core4.requireValue
import app.graphql.AudienceAggregateSizeQuery
import com.apollographql.apollo3.ApolloClient
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

suspend fun loadAggregateSize(viewModel: SendEmergencyNotificationViewModel){
    // With no audience selected the count is zero, so no request is sent and the loading status is
    // skipped.
    if(!viewModel.state.requireValue().hasSelectedAudiences()){
        viewModel.state.value =viewModel.state.requireValue().withAggregateSize(0)
        return
    }
    // The loading status is set before the suspending query so the screen can show progress, and
    // only requests that are really sent reach this point.
    viewModel.state.value =viewModel.state.requireValue().withAggregateSizeLoading()

    // Throws when there is no active location, and in that case the state stays in the loading
    // status set just above.
    val locationId = viewModel.locationManager.findActiveLocation()?.id
        ?: throw IllegalStateException("${String::class.java} is not found.")

    val value = viewModel.state.requireValue()
    value.run {
        // Copies the recipient list and the group set into new lists before building the query
        // input.
        val customValues = ArrayList(customRecipientsList)
        val customGroups = selectedEmployeeGroupsSet.toList()
        val audienceChannelStates = SendEmergencyNotificationViewModel.getAnnouncementTypeByAudienceType(selectedEmployeeAudiences, customValues, customGroups, selectedTemplate?.id, selectedVisitorAudiences)
        // An empty input list would ask for nothing, so zero is stored directly.
        if (audienceChannelStates.isEmpty()) {
            viewModel.state.value = viewModel.state.requireValue().withAggregateSize(0)
            return
        }

        val repository = viewModel.templateRepository
        // The repository's client is cast to ApolloClient, and the cast throws if the client is
        // any other type.
        val call = (repository.client as ApolloClient).query(AudienceAggregateSizeQuery(locationId, ArrayList(audienceChannelStates)))
        RequestDispatcher.configure(call, 4)
        val response = repository.execute(call, true)

        when (response) {
            is EnvoyResponse.Success -> {
                // The server's count replaces any earlier size and sets the loaded status.
                val size = response.requiredResponse.announcementAudienceAggregateSize.aggregateSize

                viewModel.state.value =viewModel.state.requireValue().withAggregateSize(size)
            }
            is EnvoyResponse.ErrorResponse -> {
                // Handle network or API errors

                viewModel.state.value =viewModel.state.requireValue().withAggregateSizeError()

                // Logs only the first error, and prints null when the list is null or empty.
                Timber.e("Failed to load announcement aggregate size: ${response.errorList?.firstOrNull()}")
            }
            is EnvoyResponse.NetworkError -> {
                // Handle network or API errors

                viewModel.state.value =viewModel.state.requireValue().withAggregateSizeError()
                Timber.e("Failed to load announcement aggregate size due to network error.")
            }
        }
    }
}
