/*
 * Collects deployment events from the view model's configLiveData channel, passing each to onEvent
 * in arrival order until cancelled.
 */
package app.deployment.ui

import com.mireno.app.ui.screens.debug.activities.deployment.DeploymentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

public suspend fun DeploymentViewModel.DeploymentCollector() {
  val events: Flow<DeploymentEvent> = this.configLiveData.receiveAsFlow()
  events.collect { event -> this.onEvent(event) }
}
