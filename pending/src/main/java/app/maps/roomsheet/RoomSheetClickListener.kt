/*
 * Dispatches one room-sheet action to the dialog's view model when a view is clicked, choosing the
 * action by the viewId fixed at construction. 0 books with the toolbar's filter mode and a count
 * taken from the available time menu, 1 checks in, 2 checks out or cancels, 3 extends, and any
 * other value dismisses.
 */
package app.maps.roomsheet

import android.view.View
import app.core4.requireValue
import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetDialog

class RoomSheetClickListener(
    val dialog: RoomSheetDialog,
    val viewId: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (viewId == 0) {
            val state = dialog.toolbarViewModel.value.state.requireValue()
            dialog.viewModel.onAction(
                BookRoomIntent(
                    state.mapToolbarMode.filterMode,
                    RoomSheetDialog.getPrimaryCount(dialog.viewModel.state.requireValue().availableTimeMenu)
                )
            )
        } else if (viewId == 1) {
            dialog.viewModel.onAction(CheckInEvent)
        } else if (viewId == 2) {
            // A missing meeting or status throws IllegalStateException. ACTIVE leads to check-out,
            // BOOKED to cancel, and any other status sends nothing.
            val status = dialog.viewModel.state.requireValue().roomMeeting?.status
                ?: throw IllegalStateException("${MeetingStatus::class.java.simpleName} is not found.")
            when (status) {
                MeetingStatus.ACTIVE -> dialog.viewModel.onAction(CheckOutEvent)
                MeetingStatus.BOOKED -> dialog.viewModel.onAction(CancelEvent)
                else -> Unit
            }
        } else if (viewId == 3) {
            dialog.viewModel.onAction(ExtendEvent)
        } else {
            dialog.viewModel.onAction(DismissEvent)
        }
    }
}
