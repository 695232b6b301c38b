/*
 * Sends the host push setting to the server and, on success, brings the local user and the
 * preference list into line with it. A success copies the flag into the current user and swaps
 * index 0 of the list for the updated preference. It registers the push token only when
 * notifications are being turned on, then publishes PREFERENCE_LOADED. Error and network failures
 * only show an error, leaving the user and the list unchanged.
 */
package app.host.notifications

import com.apollographql.apollo3.ApolloCall
import app.account.SessionManager2
import app.core4.requireValue
import app.graphql.UpdateHostPushPreferenceMutation
import app.models.convert.ErrorStateFactory
import app.models.parcelable.HostNotificationPreference
import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsViewModel
import com.mireno.services.core.responses.EnvoyResponse

suspend fun HostNotificationsViewModel.saveNotificationPreference(
    hasNotificationsEnabled: Boolean,
    hostNotificationsList: List<HostNotificationPreference>,
    updatedNotificationPreference: HostNotificationPreference
) {
    val response = networkRepository.executeRequest(
        ApolloCall(networkRepository.apolloClient, UpdateHostPushPreferenceMutation(hasNotificationsEnabled)),
        true
    )
    when (response) {
        is EnvoyResponse.Success -> {
            // Update the user's host push setting
            (userManager as SessionManager2).currentUser = userManager.requireUser().copy(
                isHostPushEnabled = hasNotificationsEnabled
            )

            // Builds a new list, so the caller's list is never changed in place. Example: [A, B]
            // becomes [updated, B].
            val newPreferenceList = hostNotificationsList.mapIndexed { index, hostNotificationPreference ->
                if (index == 0) updatedNotificationPreference else hostNotificationPreference
            }

            // Turning notifications off skips registration and leaves any existing token as it is.
            if (hasNotificationsEnabled) pushTokenManager.registerPushToken()
            preferencesLiveData.value = preferencesLiveData.requireValue().copy(
                type = QueryType.PREFERENCE_LOADED,
                preferenceList = newPreferenceList
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            // No LiveData update happens here, so the screen keeps its last published preferences.
            showError(ErrorStateFactory.genericError(null))
        }
        is EnvoyResponse.NetworkError -> {
            showError(ErrorStateFactory.networkError(null))
        }
    }
}
