/*
 * Fetches the active office location's pre-check-in window and writes it into the sheet state,
 * recomputing the room meeting from it and marking the state REFRESH. The room must already be in
 * the state; otherwise invoke throws IllegalStateException after the request has been made.
 */
package app.maps.roomsheet

import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel
import com.mireno.data.legacy.models.Room
import com.mireno.services.core.responses.EnvoyResponse
import app.apollo.RequestWrapper
import app.core4.requireValue
import app.graphql.LocationData
import app.graphql.RoomPreCheckInWindowQuery

internal class CheckInWindowLoader(private val viewModel: RoomSheetViewModel) {

  suspend operator fun invoke() {
    val preCheckInWindow = getRoomPreCheckInWindowInSeconds(viewModel)
    viewModel.stateLiveData().apply {
      // copy keeps every other state field; the room is read from the state at write time.
      value = requireValue().copy(
        type = RoomLoadStatus.REFRESH,
        preCheckInWindow = preCheckInWindow, roomMeeting = viewModel.getRoomMeeting(
          viewModel.stateLiveData().requireValue().room
            ?: throw IllegalStateException("${Room::class.java.simpleName} is not found."),
          preCheckInWindow
        )
      )
    }
  }

  /**
   * A success whose location or roomsCheckInWindow is null also yields 0.
   */
  private suspend fun getRoomPreCheckInWindowInSeconds(viewModel: RoomSheetViewModel): Int {
    // The window is a setting of the office location.
    val preCheckInWindow = viewModel.officeLocationManager.findActiveLocation()?.let { location ->
      val response = viewModel.templateRepository.execute(
        RequestWrapper(viewModel.templateRepository.client, RoomPreCheckInWindowQuery(location.id)), true
      )
      (response as? EnvoyResponse.Success<LocationData>)
        ?.requiredResponse?.location?.roomsCheckInWindow
    }
    // No location or a failed request give a window of 0 seconds.
    return preCheckInWindow ?: 0
  }
}
