/*
 * Sets the room sheet's load status in response to a room map feature. The current state is read
 * from the view model's live data, copied with only its type replaced, and set back.
 */
package app.maps.roomsheet

import app.core4.requireValue
import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel
import com.mireno.data.legacy.models.maps.RoomMapFeature
import kotlin.jvm.internal.Lambda

// action picks the status written into the view model's current state
class RoomStatusUpdater(
    val viewModel: RoomSheetViewModel,
    val action: Int
) : Lambda<Unit>(1), Function1<RoomMapFeature, Unit> {
    override fun invoke(
        feature: RoomMapFeature
    ) {
        // 0 gives ROOM_BOOKED, 1 ROOM_CHECKED_IN, 2 ROOM_CHECKED_OUT; any other value, such as 3
        // or -1, gives ROOM_EXTENDED.
        when (action) {
            0 -> {
                val data = viewModel.stateLiveData()
                // copy keeps the floor, room, meeting and other fields, so only type changes.
                data.setValue(
                    requireValue(data).copy(
                        type = RoomLoadStatus.ROOM_BOOKED
                    )
                )
            }

            1 -> {
                val data = viewModel.stateLiveData()
                data.setValue(
                    requireValue(data).copy(
                        type = RoomLoadStatus.ROOM_CHECKED_IN
                    )
                )
            }

            2 -> {
                val data = viewModel.stateLiveData()
                data.setValue(
                    requireValue(data).copy(
                        type = RoomLoadStatus.ROOM_CHECKED_OUT
                    )
                )
            }

            else -> {
                // Every action outside 0 to 2 ends here.
                val data = viewModel.stateLiveData()
                data.setValue(
                    requireValue(data).copy(
                        type = RoomLoadStatus.ROOM_EXTENDED
                    )
                )
            }
        }
    }
}
