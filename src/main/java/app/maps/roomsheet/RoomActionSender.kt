/*
 * Sends the given action on the view model's current event channel each time it is invoked.
 */
package app.maps.roomsheet

import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel

internal class RoomActionSender(
  private val viewModel: RoomSheetViewModel,
  private val action: RoomSheetAction
) {
  suspend operator fun invoke() {
    viewModel.eventChannelHolder.value.send(action)
  }
}
