package app.maps.roomsheet

import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel
import com.mireno.data.legacy.models.Room
import com.mireno.services.core.responses.EnvoyResponse

internal class CheckInWindowLoader(private val viewModel: RoomSheetViewModel) {

  suspend operator fun invoke() {
    // The window is fetched first, so the state copied below is read after the request returns,
    // not before.
    val preCheckInWindow = getRoomPreCheckInWindowInSeconds(viewModel)
    viewModel.stateLiveData().apply {
      // Throws if state holds no room; the meeting is recomputed against the new window.
      value = requireValue().copy(
        type = RoomSheetStateType.CHECK_IN_WINDOW_LOADED,
        preCheckInWindow = preCheckInWindow, meeting = viewModel.meetingFor(
          viewModel.stateLiveData().requireValue().room
            ?: throw IllegalStateException("${Room::class.java.simpleName} is not found."),
          preCheckInWindow
        )
      )
    }
  }

  private suspend fun getRoomPreCheckInWindowInSeconds(viewModel: RoomSheetViewModel): Int {
    val preCheckInWindow = viewModel.selectedRoomProvider.get()?.let { selectedRoom ->
      val response = viewModel.repository.executeRequest<RoomPreCheckInWindowQuery.Data>(
        RoomPreCheckInWindowQuery(selectedRoom.id)
      )
      (response as? EnvoyResponse.Success<RoomPreCheckInWindowQuery.Data>)
        ?.requiredResponse?.settings?.preCheckInWindowInSeconds
    }
    // No selected room, a failed request or a missing setting all give a window of 0 seconds.
    return preCheckInWindow ?: 0
  }
}
