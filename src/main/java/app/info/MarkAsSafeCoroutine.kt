/*
 * Acknowledges an announcement recipient channel as safe, then sets the state type to
 * MARKED_AS_SAFE on success or shows an error with a retry callback on failure. Each outcome logs
 * an analytics event with the announcement id, which may be null, and the channel id.
 */
package app.info

import app.apollo.RequestWrapper
import app.card.Announcement
import app.core4.requireValue
import app.graphql.AcknowledgeActionForAnnouncementRecipientChannelMutation
import app.models.convert.networkError
import app.models.convert.serverError
import app.util2.logStateEvent
import com.mireno.app.ui.screens.info.DefaultInfoViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal
    suspend
    fun DefaultInfoViewModel.markAsSafe(
        channelId: String?,
        announcement: Announcement?
    ) {

    // the channel id is required for the request
    val notFoundMessage = "${String::class.java.simpleName} is not found."
    // A null channel id throws before any request or analytics event, so callers must pass one;
    // the message names the String type, not the field.
    if (channelId == null) throw IllegalStateException(notFoundMessage)

    when (val response = repository.send(
        request = RequestWrapper(
            client = repository.client,
            query = AcknowledgeActionForAnnouncementRecipientChannelMutation(
                announcementRecipientChannelId = channelId
            )
        ),
        force = true
    )) {

        is EnvoyResponse.Success<*> -> {

            analytics.logStateEvent(
                name = "MOBILE_ANNOUNCEMENT_DETAILS_MARK_AS_SAFE_SUCCESS",
                screenClass = "announcement_details",
                params = mapOf(
                    "announcement_id" to announcement?.id,
                    "channel_id" to channelId
                )
            )

            // Only the type changes; the announcement and other fields stay as copy leaves them.
            _state.value = _state.requireValue().copy(
                type = InfoStateType.MARKED_AS_SAFE
            )
        }

        is EnvoyResponse.ErrorResponse<*> -> {

            analytics.logStateEvent(
                name = "MOBILE_ANNOUNCEMENT_DETAILS_MARK_AS_SAFE_FAILURE",
                screenClass = "announcement_details",
                params = mapOf(
                    "announcement_id" to announcement?.id,
                    "channel_id" to channelId
                )
            )

            // The error is built with onRetry calling retry(), unlike the errors in the load and
            // end-takeover paths.
            showError(serverError(onRetry = { retry() }))

            Timber.e("Failed to mark as safe due to server error: ${response.statusCode}")
        }

        is EnvoyResponse.NetworkError -> {

            // Network failures log the same failure event name as server errors, so analytics
            // cannot tell the two apart by name.
            analytics.logStateEvent(
                name = "MOBILE_ANNOUNCEMENT_DETAILS_MARK_AS_SAFE_FAILURE",
                screenClass = "announcement_details",
                params = mapOf(
                    "announcement_id" to announcement?.id,
                    "channel_id" to channelId
                )
            )

            showError(networkError(onRetry = { retry() }))

            Timber.e("Failed to mark as safe due to network error.")
        }
    }
}
