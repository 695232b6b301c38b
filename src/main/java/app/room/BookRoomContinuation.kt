/*
 * Books a room through a GraphQL mutation and turns the outcome into screen state or an error
 * dialog. `bookRoom` builds `BookRoomMutation` from the room's id, passing the `rooms` strings as
 * `invitedUserEmails`, and runs it through the view model's repository. It then branches on the
 * `EnvoyResponse` subtype. Success posts a copy of the current state marked `ROOM_BOOKED` with the
 * room's name. An error response logs its meta and shows a generic error dialog, and a network
 * error shows the network error state.
 */
package app.room

import app.card.AvailableRoom
import app.card.StateError
import app.core4.LiveDataUtils
import app.graphql.BookRoomMutation
import app.models.convert.ErrorStateFactory
import app.apollo.RequestWrapper as GraphCall
import com.apollographql.apollo3.ApolloClient as GraphClient
import app.zalrero.AnnouncementLocationWarnings
import com.mireno.app.R
import com.mireno.app.ui.screens.room.RoomViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun bookRoom(
    screenLambda: RoomViewModel,
    id: AvailableRoom,
    rooms: List<String>
) {
    val repository = screenLambda.authTokenRepository
    val mutation = BookRoomMutation(id = id.id, invitedUserEmails = rooms)
    // The cast throws ClassCastException if the repository's client is not an Apollo client.
    val client = repository.client as GraphClient
    val bannerResponse = repository.execute(GraphCall(client, mutation), true)
    if (bannerResponse is EnvoyResponse.Success) {
        LiveDataUtils.requireValue(screenLambda.state).run {
            // postValue, unlike setValue, may be called from any thread, so this suspend function
            // need not run on the main thread.
            screenLambda.state.postValue(
                copy(
                    type = AnnouncementLocationWarnings.ROOM_BOOKED,
                    bookedRoomName = id.name
                )
            )
        }
        return
    }

    if (bannerResponse is EnvoyResponse.ErrorResponse) {
        val errorBody = bannerResponse.getResponseBody()
        // A missing error body only skips the log line; the dialog below is still shown.
        if (errorBody != null) {
            Timber.e("bookRoom error status: ${errorBody.meta.status} message: ${errorBody.meta.message}")
        }
        screenLambda.showError(
            StateError(
                titleResId = R.string.error_dialog_title_oops,
                messageResId = R.string.error_dialog_msg_check_details
            )
        )
        return
    }

    if (bannerResponse is EnvoyResponse.NetworkError) {
        screenLambda.showError(ErrorStateFactory.networkError(null))
        return
    }

    // Any other response subtype ends here without changing state or showing an error.
    return
}
