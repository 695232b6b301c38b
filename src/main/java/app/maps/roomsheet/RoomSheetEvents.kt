package app.maps.roomsheet

import app.core4.requireValue
import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel
import com.mireno.data.legacy.models.maps.RoomMapFeature

/** Check in to the sheet's meeting. */
object CheckInEvent : RoomSheetAction()

/** Check out of the sheet's running meeting. */
object CheckOutEvent : RoomSheetAction()

/** Cancel the sheet's booked meeting. */
object CancelEvent : RoomSheetAction()

/** Extend the sheet's meeting by 15 minutes. */
object ExtendEvent : RoomSheetAction()

/** Close the sheet. */
object DismissEvent : RoomSheetAction()

/** Show or hide the meeting's attendees. */
object ToggleExpandedEvent : RoomSheetAction()

/**
 * After a booking change: reloads the rooms of the sheet's floor, then hands the sheet's room, as
 * reloaded, to [onRoomReloaded] (a RoomStatusUpdater setting the new status). When the room is
 * not among the reloaded features the status is left as it is.
 */
fun RoomSheetViewModel.updateStatus(onRoomReloaded: (RoomMapFeature) -> Unit) {
    RoomSheetViewModel.RoomFeatureReloader(this) {
        val roomId = stateLiveData().requireValue().room?.id
        mapFeaturesRepository.mapFeaturesDataStore.features
            .filterIsInstance<RoomMapFeature>()
            .firstOrNull { it.room.id == roomId }
            ?.let(onRoomReloaded)
    }
}
