/*
 * Loads the host's notification preferences from the network and publishes them through the view
 * model's preferences LiveData. It first marks the current state LOADING, then builds a
 * NotificationPreferencesQuery and runs it on the view model's repository. A success replaces the
 * list with the fetched preferences sorted by sortOrder, keeps the current first entry on top and
 * sets PREFERENCE_LOADED. An error response or a network failure goes to showError instead.
 */
package app.host.notifications

import app.core4.requireValue
import app.graphql.NotificationPreferencesQuery
import app.models.convert.ErrorStateFactory
import app.models.parcelable.HostNotificationPreference
import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsViewModel
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.CoroutineScope

class FetchPreferencesCoroutine(private val viewModel: HostNotificationsViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val liveDataCompat = viewModel.getPreferencesLiveData()
        // copy changes only the type; the current list, contact fields and error are kept as they
        // are.
        liveDataCompat.value = liveDataCompat.requireValue().copy(
            type = QueryType.LOADING
        )

        val query = NotificationPreferencesQuery()
        val repository = viewModel.networkRepository
        val call = B.a_2(repository.client, query)
        // Configure the call before executing it
        J.p_2.b(call, 4)
        val response = repository.execute(J.p_2.a(call), true)
        when (response) {
            is EnvoyResponse.Success -> {
                // The current list must hold at least one item, because first() throws on an empty
                // list; that item survives every successful refresh.
                val firstPreference =
                    viewModel.getPreferencesLiveData().requireValue().preferenceList.first()
                val preferenceList =
                    response.requiredResponse.notificationPreferences
                        .map { preference ->
                            HostNotificationPreference(
                                preference.notificationPreferenceFragment
                            )
                        }
                        .sortedBy { it.sortOrder }
                        .toMutableList()
                // Example: a kept item K and fetched items with sortOrder 3 and 1 give [K, item1,
                // item3].
                preferenceList.add(0, firstPreference)

                val liveData = viewModel.getPreferencesLiveData()
                liveData.value =
                    liveData.requireValue().copy(
                        type = QueryType.PREFERENCE_LOADED,
                        preferenceList = preferenceList
                    )
            }

            is EnvoyResponse.ErrorResponse -> viewModel.showError(ErrorStateFactory.genericError(null))

            is EnvoyResponse.NetworkError -> viewModel.showError(ErrorStateFactory.networkError(null))

            else -> {
            }
        }
    }
}
