package app.oblevik

import com.mireno.app.ui.screens.maps.dialog.oblevik.ObleVikViewModel

class ObleVikEventSender(
  private val viewModel: ObleVikViewModel,
  private val event: BundleData
) {
  public suspend fun send(): Unit {
    val errorChannel = viewModel.errors
    // Suspends while the channel's buffer is full instead of returning early.
    errorChannel.send(event)
  }
}
