/*
 * Click handler that asks the view model to load the room list given at construction, whatever
 * view was clicked.
 */
package app.room

import android.view.View
import app.schema.BeaconInput
import com.mireno.app.ui.screens.room.RoomViewModel

internal class RoomClickListener(private val viewModel: RoomViewModel, private val rooms: List<BeaconInput>) :
    (View) -> Unit {

    override fun invoke(view: View) {
        viewModel.loadRooms(rooms)
    }
}
