/*
 * Loads the given room for an interval and writes it, with its derived meeting and time slots,
 * into the sheet state. Without an active office location it logs, sets a generic error and stops
 * before any loading. The state update lives in the callback given to RoomFeatureLoader.
 */
package app.maps.roomsheet

import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Room
import timber.log.Timber
import analytics.LoadTimeTracker
import android.os.SystemClock
import app.core4.requireValue
import com.mireno.data.legacy.models.maps.RoomMapFeature
import roomsheet.RoomFeatureLoader

internal class RoomDataLoader(
  private val viewModel: RoomSheetViewModel,
  private val room: Room,
  private val interval: Interval
) {

  suspend operator fun invoke() {
    // The room's calendar events for the interval come with the rooms of the sheet's floor,
    // reloaded into the features store; the room is then read back from the store.
    val locationId = viewModel.officeLocationManager.findActiveLocation()?.id
    if (locationId == null) {
      Timber.e("Failed to load room data, no location ID was found.")
      viewModel.setError(ErrorStateFactory.genericError())
      return
    }
    RoomFeatureLoader(viewModel, locationId) {
        // Falls back to the constructor's room when the store has no matching feature, so the
        // state always gets a room.
        val roomModel = viewModel.mapFeaturesRepository.mapFeaturesDataStore.features
          .filterIsInstance<RoomMapFeature>()
          .firstOrNull { it.room.id == room.id }
          ?.room ?: room
        // Keeps the window already in the state, or 0 if it is unset.
        val preCheckInWindowInSeconds = viewModel.stateLiveData().requireValue().preCheckInWindow ?: 0
        // remove returns and deletes the start time, so each started timer is reported once; a
        // start of 10000 and a current time of 10450 give a duration of 450.
        LoadTimeTracker.timers.remove("Load Time - Map Screen Room Bottom Sheet")?.let { start ->
          viewModel.analytics.sendTrackEvent("EVENT_TRACE", "trace" to "Load Time - Map Screen Room Bottom Sheet", "duration" to SystemClock.elapsedRealtime() - start)
        }
        viewModel.stateLiveData().apply {
          value = requireValue().copy(
            type = RoomLoadStatus.REFRESH,
            interval = interval,
            preCheckInWindow = preCheckInWindowInSeconds,
            room = roomModel,
            roomMeeting = viewModel.getRoomMeeting(roomModel, preCheckInWindowInSeconds),
            attendeeExpanded = false,
            availableTimeMenu = viewModel.buildTimeSlots(roomModel, interval.start)
          )
        }
    }
  }
}
