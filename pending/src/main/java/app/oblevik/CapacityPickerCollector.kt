package app.oblevik

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.maps.dialog.oblevik.CapacityPickerViewModel
import kotlinx.coroutines.flow.receiveAsFlow

class CapacityPickerCollector(
  private val viewModel: CapacityPickerViewModel
) {
  public suspend fun collect(): Unit {
    // Turns the view model's channel into a flow and feeds each element back to the view model
    val errorFlow = viewModel.getErrors().value.receiveAsFlow()
    // Suspends the calling coroutine until the flow completes, so it holds that coroutine until
    // then.
    errorFlow.collect(ViewModelEventCollector(viewModel, 3))
  }
}
