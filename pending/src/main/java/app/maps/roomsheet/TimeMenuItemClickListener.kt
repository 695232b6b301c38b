/*
 * Books the room for the picked popup-menu time by pairing the toolbar's current filter mode with
 * the slot at the item's order.
 */
package app.maps.roomsheet

import android.view.MenuItem
import android.widget.PopupMenu
import app.core4.requireValue
import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetDialog

class TimeMenuItemClickListener(
    val dialog: RoomSheetDialog,
    val availableTimes: List<TimeSlot>
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val state = dialog.toolbarViewModel.value.state.requireValue()
        // item.order must index availableTimes, so items need orders 0 to n-1 matching the list.
        // Any other order throws IndexOutOfBoundsException.
        val time = availableTimes[item.order].time
        dialog.viewModel.onAction(BookRoomIntent(state.mapToolbarMode.filterMode, time))
        return true
    }
}
