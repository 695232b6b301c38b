/*
 * Archives one announcement by id through a GraphQL mutation and maps the response onto the menu
 * view model's state. Success marks the state archived, which render turns into a dismissal.
 * Server and network errors store a generic or network StateError and log the id. Each branch
 * copies the current state, so the loaded announcement stays in place.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.announcement

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import app.card.StateError
import app.core4.requireValue
import app.graphql.ArchiveAnnouncementMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.info.dialogs.AnnouncementMenuViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun AnnouncementMenuViewModel.archiveAnnouncement(announcementId: String) {
    with(announcementSource) {
        when (val response = execute(ApolloCall(client as ApolloClient, ArchiveAnnouncementMutation(id = announcementId)), true)) {
            is EnvoyResponse.Success -> {
                // Assigned directly rather than posted, so this update happens at once and must
                // run on the main thread, as LiveData requires.
                state.value = state.requireValue().copy(type = DeleteAccountType.ANNOUNCEMENT_ARCHIVED)
            }
            is EnvoyResponse.ErrorResponse -> {
                val error: StateError = ErrorStateFactory.genericError(null)
                state.postValue(state.requireValue().copy(type = DeleteAccountType.ERROR, error = error))
                // Only the first server error is logged, or null if the list is missing or empty.
                Timber.e("Failed to archive announcement $announcementId: ${response.errorList?.firstOrNull()}")
            }
            is EnvoyResponse.NetworkError -> {
                val error: StateError = ErrorStateFactory.networkError(null)
                state.postValue(state.requireValue().copy(type = DeleteAccountType.ERROR, error = error))
                Timber.e("Failed to archive announcement $announcementId due to network error.")
            }
        }
    }
}
