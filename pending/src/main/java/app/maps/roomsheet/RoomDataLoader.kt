package app.maps.roomsheet

import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Room
import timber.log.Timber

internal class RoomDataLoader(
  private val viewModel: RoomSheetViewModel,
  private val room: Room,
  private val interval: Interval
) {

  suspend operator fun invoke() {
    // Calendar events are requested from the interval start to the end of its last day, with 96 as
    // the third filter argument.
    viewModel.repository.executeRequest<RoomQueryData>(
      RoomQuery(
        id = room.id,
        calendarEventsFilterInput = RoomCalendarEventsFilterInput(
          interval.start,
          DateHelpers.endOfDay(interval.endDate),
          96
        )
      )
    ).onSuccess {
        // Reuses the window already in state, or 0 if none is stored, so the meeting can still be
        // computed.
        val preCheckInWindowInSeconds = viewModel.stateLiveData().requireValue().preCheckInWindow ?: 0
        // Coordinates and centre point come from the room passed in, not from the response.
        val roomModel = Room(it.room.roomFragment, it.room.calendarEvents, room.coordinates, room.centerPoint)
        // The trace is logged only if a timer under this name was still running.
        PerformanceTimers.cancel("Load Time - Map Screen Room Bottom Sheet")?.let { trace -> viewModel.analytics.logTraceEvent(trace) }
        viewModel.stateLiveData().apply {
          // Each successful load resets the attendee list to collapsed.
          value = requireValue().copy(
            type = RoomSheetStateType.ROOM_LOADED,
            interval = interval,
            preCheckInWindow = preCheckInWindowInSeconds,
            room = roomModel,
            meeting = viewModel.meetingFor(roomModel, preCheckInWindowInSeconds),
            attendeeExpanded = false,
            attendees = viewModel.attendeesFor(roomModel, interval.start)
          )
        }
      }
      .onErrorResponseReceived { errorResponse ->
        val error = errorResponse.errorList?.firstOrNull()?.message
        Timber.e("Failed to load room data due to server error: $error")
        viewModel.setError(ErrorStateFactory.genericError())
      }
      .onNetworkError {
        Timber.e("Failed to load room data due to network error.")
        viewModel.setError(ErrorStateFactory.networkError())
      }
  }
}
