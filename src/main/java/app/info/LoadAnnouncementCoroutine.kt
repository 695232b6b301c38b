/*
 * Fetches one announcement by id and moves the info state through LOADING to ANNOUNCEMENT on
 * success, or shows an error otherwise. Analytics events are logged for success and for server
 * failure, but not for network failure.
 */
package app.info

import app.apollo.RequestWrapper
import app.apollo.cache.RequestDispatcher
import app.card.Announcement
import app.card.StateError
import app.core4.requireValue
import app.graphql.AnnouncementQuery
import app.models.convert.networkError
import app.util2.logStateEvent
import com.mireno.app.R
import com.mireno.app.ui.screens.info.DefaultInfoViewModel
import com.mireno.services.core.responses.EnvoyResponse

internal
    suspend
    fun DefaultInfoViewModel.loadAnnouncement(announcementId: String) {

    // Set before the request so the screen is in LOADING while the suspend call waits; this
    // function does not reset the type when the request fails.
    _state.value = _state.requireValue().copy(type = InfoStateType.LOADING)

    when (
        val response = repository.send(request = RequestWrapper(
            client = repository.client,
            query = AnnouncementQuery(announcementId)
        ).also {
            // also hands the same wrapper to RequestDispatcher before it is sent, and returns it
            // unchanged as the request argument of send.
            RequestDispatcher.dispatch(
                requestWrapper = it,
                routingPath = 3
            )
        }, force = true)
    ) {

        is EnvoyResponse.Success -> {

            val announcement = Announcement(response.requiredResponse.announcement.announcementFragment)

            analytics.logStateEvent(
                name = "MOBILE_LOAD_ANNOUNCEMENT_SUCCESS",
                screenClass = "announcement_details",
                params = mapOf(
                    "type" to announcement.type.name,
                    "announcement_id" to announcementId
                )
            )

            // The url is copied out of the loaded announcement so the state holds it next to the
            // announcement object; copy keeps mode and the visit card as they were.
            _state.value = _state.requireValue().copy(
                type = InfoStateType.ANNOUNCEMENT,
                announcement = announcement,
                announcementId = announcementId,
                announcementUrl = announcement.url
            )
        }

        is EnvoyResponse.ErrorResponse -> {

            analytics.logStateEvent(
                name = "MOBILE_LOAD_ANNOUNCEMENT_FAILURE",
                screenClass = "announcement_details",
                params = mapOf("announcement_id" to announcementId)
            )

            showError(
                StateError(
                    titleResId = R.string.error_dialog_server_error_title,
                    messageResId = R.string.info_loading_announcement_failed_body
                )
            )
        }

        is EnvoyResponse.NetworkError -> showError(networkError())
    }
}
