/*
 * Flips the preference at the given index on the server and stores the server's copy in the list.
 * An entry that already has an id is updated through fetchByTag, passing the id and the new value.
 * An entry without an id is created through createHostNotificationPreference. Failures only show
 * an error.
 */
package app.host.notifications

import app.core4.requireValue
import app.graphql.fragment.NotificationPreferenceFragment
import app.models.convert.ErrorStateFactory
import app.models.parcelable.HostNotificationPreference
import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsViewModel
import com.mireno.services.core.responses.EnvoyResponse

suspend fun HostNotificationsViewModel.toggleNotificationPreference(
    index: Int
) {
    val hostNotificationsList = preferencesLiveData.requireValue().preferenceList
    // An index outside the list throws before any request is sent.
    val clickedPreference = hostNotificationsList[index]
    val updatePreference = HostNotificationPreference.withPreferenceValue(
        clickedPreference,
        !clickedPreference.preferenceValue
    )

    val response = if (clickedPreference.id != null) {
        networkRepository.fetchByTag(clickedPreference.id, updatePreference.preferenceValue)
    } else {
        networkRepository.createHostNotificationPreference(updatePreference)
    }

    when (response) {
        is EnvoyResponse.Success -> {
            val newPreferenceList = hostNotificationsList.toMutableList()
            // The stored entry is rebuilt from the response fragment, not from updatePreference,
            // so whatever the server returns replaces the local guess. The cast throws if the
            // success payload is not a NotificationPreferenceFragment.
            newPreferenceList[index] = HostNotificationPreference(
                (response.requiredResponse as NotificationPreferenceFragment)
            )
            preferencesLiveData.value = preferencesLiveData.requireValue().copy(
                type = QueryType.PREFERENCE_LOADED,
                preferenceList = newPreferenceList
            )
        }
        is EnvoyResponse.ErrorResponse -> showError(
            ErrorStateFactory.genericError(null)
        )
        is EnvoyResponse.NetworkError -> showError(
            ErrorStateFactory.networkError(null)
        )
    }
}
