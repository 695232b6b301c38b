/*
 * Reports one announcement as seen to the server without touching the screen state; any failure is
 * only logged.
 */
package app.info

import app.apollo.RequestWrapper
import app.graphql.MarkAnnouncementAsSeenMutation
import com.mireno.app.ui.screens.info.DefaultInfoViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal
    suspend
    fun DefaultInfoViewModel.markAnnouncementSeen(id: String) {

    when (val response = repository.send(
        RequestWrapper(repository.client, MarkAnnouncementAsSeenMutation(id)),
        force = true
    )) {

        is EnvoyResponse.Success -> {

            val data = response.requiredResponse
            val result = data.markAnnouncementAsSeen
            val message = data.markAnnouncementAsSeen.message

            // A Success response can still carry success = false in its payload, so the server's
            // message is logged in that case; a true result does nothing.
            if (!result.success) {
                Timber.e("Failed to mark announcement as seen: $message")
            }
        }


        is EnvoyResponse.ErrorResponse ->

            Timber.e("Failed to mark announcement as seen: " + response.statusCode)

        is EnvoyResponse.NetworkError ->

            Timber.e("Failed to mark announcement as seen due to network error.")
    }
}
