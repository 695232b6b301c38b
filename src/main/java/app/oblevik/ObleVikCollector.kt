package app.oblevik

import Kj.z0_2
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.maps.dialog.oblevik.ObleVikViewModel

class ObleVikCollector(
  private val viewModel: ObleVikViewModel
) {
  public suspend fun collect(): Unit {
    // Turns the view model's channel into a flow and feeds each element back to the view model
    val errorFlow = z0_2.l(viewModel.getErrors().value)
    // Suspends the calling coroutine until the flow completes, so it holds that coroutine until
    // then.
    errorFlow.collect(ViewModelEventCollector(viewModel, 3))
  }
}
