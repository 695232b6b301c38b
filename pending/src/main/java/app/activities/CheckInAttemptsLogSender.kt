/*
 * Suspends until the event is sent into the channel held as the view model's page-state value.
 */
package app.activities

import com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogViewModel

public class CheckInAttemptsLogSender(
  private val viewModel: CheckInAttemptsLogViewModel,
  private val event: CheckInAttemptsLogEvent
) {
  public suspend fun send() {
    val pageState = viewModel.getPageState().value
    pageState.send(event)
  }
}
