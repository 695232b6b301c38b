/*
 * Keeps the host notifications screen's state in preferencesLiveData. sendPreference routes each
 * intent, loadPreferences fetches the preferences from the server, and updatePreference writes
 * changed values one at a time. Every step reads the current state with requireValue, so the live
 * data must already hold a state before any of these run. Errors go to showError, and a failed
 * write is followed by a full reload, so the switches show what the server holds.
 */
package com.mireno.app.ui.screens.profile.activities.host

import app.core4.requireValue
import app.graphql.NotificationPreference
import app.graphql.NotificationPreferencesQuery
import app.graphql.UpdateNotificationPreferenceMutation
import app.host.notifications.Logout
import app.host.notifications.NotificationPreferenceRowClickIntent
import app.host.notifications.PreferencesShown
import app.host.notifications.QueryType
import app.host.notifications.RefreshState
import app.models.convert.ErrorStateFactory
import app.models.parcelable.HostNotificationPreference
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mireno.services.core.responses.EnvoyResponse
import hostnotifications.HostNotificationsIntent

/** Reads the host's notification preferences, with the signed-in user's contact details. */
internal suspend fun HostNotificationsViewModel.loadPreferences() {
    // LOADING is published before the query, so the screen can show progress while it runs.
    preferencesLiveData.value = preferencesLiveData.requireValue().copy(type = QueryType.LOADING)
    // NetworkOnly bypasses Apollo's normalized cache, so each load reads the server's current
    // values.
    val call = networkRepository.client.query(NotificationPreferencesQuery()).fetchPolicy(FetchPolicy.NetworkOnly)
    when (val response = networkRepository.request(call, true)) {
        is EnvoyResponse.Success -> {
            val user = userManager.currentUser
            // The state is read again after the request rather than reused from before it, so
            // changes made while the request ran are kept.
            preferencesLiveData.value = preferencesLiveData.requireValue().copy(
                type = QueryType.PREFERENCE_LOADED,
                preferenceList = response.requiredResponse.notificationPreferences
                    .filterIsInstance<NotificationPreference>()
                    .map { HostNotificationPreference(it.notificationPreferenceFragment) },
                email = user?.email,
                companyName = user?.companyName,
                phoneNumber = user?.phoneNumber,
                error = null
            )
        }
        is EnvoyResponse.ErrorResponse -> showError(ErrorStateFactory.genericError())
        is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError())
    }
}

/** Handles one intent of the host notifications screen; runs on the main thread. */
internal suspend fun HostNotificationsViewModel.sendPreference(intent: HostNotificationsIntent) {
    val state = preferencesLiveData.requireValue()
    when (intent) {
        is HostNotificationsIntent.Load, is RefreshState -> {
            if (intent is RefreshState) {
                // A refresh first writes false to every preference currently on, then reloads. For
                // example, with rows A on, B off and C on, two mutations are sent, setting A and C
                // to false, before the load.
                updatePreference(false, state.preferenceList.filter { it.preferenceValue }, emptyList<HostNotificationPreference>())
            }
            loadPreferences()
        }
        // Without the system permission the switches have no effect: the screen offers it.
        is HostNotificationsIntent.PermissionsResult -> preferencesLiveData.value = state.copy(
            type = if (isNotificationPermissionGranted()) QueryType.BASE else QueryType.NOTIFICATION_DISABLED_DIALOG
        )
        is NotificationPreferenceRowClickIntent -> state.preferenceList.getOrNull(intent.position)?.let {
            updatePreference(listOf(it), !it.preferenceValue)
        }
        is PreferencesShown -> preferencesLiveData.value = state.copy(type = QueryType.BASE)
        is Logout -> userManager.logout()
    }
}

/**
 * Saves [list] with the value [isChecked] (a preference without an id is created); [updated]
 * is what the rows show meanwhile. A failure shows the error and reloads the stored values.
 */
internal suspend fun HostNotificationsViewModel.updatePreference(
    isChecked: Boolean,
    list: List<HostNotificationPreference>,
    updated: Any,
) {
    // Preferences are written in list order, and the loop stops at the first failure. Earlier ones
    // stay saved, and later ones are not sent.
    for (preference in list) {
        val id = preference.id
        val response = if (id == null) {
            networkRepository.createHostNotificationPreference(preference.copy(preferenceValue = isChecked))
        } else {
            networkRepository.request(
                networkRepository.client.mutation(UpdateNotificationPreferenceMutation(id, isChecked)), true
            )
        }
        // Any response other than Success counts as a failure. NetworkError shows the network
        // message, and every other response shows the generic one.
        if (response !is EnvoyResponse.Success<*>) {
            showError(if (response is EnvoyResponse.NetworkError) ErrorStateFactory.networkError() else ErrorStateFactory.genericError())
            loadPreferences()
            // Returning here skips the local update below, so the reloaded server values stand.
            return
        }
    }
    // Only rows whose id is among the written ones take the new value; the others keep theirs.
    val ids = list.map { it.id }.toSet()
    val state = preferencesLiveData.requireValue()
    preferencesLiveData.value = state.copy(
        preferenceList = state.preferenceList.map { if (it.id in ids) it.copy(preferenceValue = isChecked) else it }
    )
}
