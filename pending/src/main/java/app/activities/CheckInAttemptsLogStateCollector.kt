package app.activities

import Kj.z0_2
import app.zalrero.ViewModelEventCollector
import com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogViewModel

public class CheckInAttemptsLogStateCollector(
  private val viewModel: CheckInAttemptsLogViewModel
) {
  public suspend fun collect() {
    // Turns the view model's channel into a flow and feeds each element back to the view model
    val pageStateFlow = z0_2.l(viewModel.getPageState().value)
    // Elements are handled one at a time, in the order the channel delivers them.
    pageStateFlow.collect(ViewModelEventCollector(viewModel, 4))
  }
}
