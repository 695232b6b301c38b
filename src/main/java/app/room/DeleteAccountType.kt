package app.room

import androidx.annotation.LayoutRes
import com.mireno.app.R

/**
 * The row kinds of the rooms list (RoomListAdapter knows them under this name): placeholder rows
 * while no room is known yet, then one row per room. Both use the room row layout.
 */
enum class DeleteAccountType(@LayoutRes val layoutResId: Int) {
    INITIAL_LOADING(R.layout.item_room),
    ROOM(R.layout.item_room),
}

/** The badge icon of a room's distance from the device: the signal icon for every distance. */
val app.card.Proximity.drawableRes: Int
    get() = R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24
