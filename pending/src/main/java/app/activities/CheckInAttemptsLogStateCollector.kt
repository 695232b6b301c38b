package app.activities

import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogViewModel

public class CheckInAttemptsLogStateCollector(
  private val viewModel: CheckInAttemptsLogViewModel
) {
  public suspend fun collect() {
    // Turns the view model's channel into a flow and feeds each element back to the view model
    val pageStateFlow = (viewModel.getPageState().value).receiveAsFlow()
    // Elements are handled one at a time, in the order the channel delivers them.
    pageStateFlow.collect(ViewModelEventCollector(viewModel, 4))
  }
}
