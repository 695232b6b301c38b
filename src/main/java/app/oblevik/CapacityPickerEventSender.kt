/*
 * Sends the given event into the view model's errors from a suspending call.
 */
package app.oblevik

import com.mireno.app.ui.screens.maps.dialog.oblevik.CapacityPickerViewModel

class CapacityPickerEventSender(
  private val viewModel: CapacityPickerViewModel,
  private val event: BundleData
) {
  public suspend fun send(): Unit {
    val errorChannel = viewModel.errors
    errorChannel.send(event)
  }
}
