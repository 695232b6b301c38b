/*
 * Sends one deployment event into the view model's configLiveData channel, for the collector to
 * pass to onEvent.
 */
package app.deployment.ui

import com.mireno.app.ui.screens.debug.activities.deployment.DeploymentViewModel
import kotlinx.coroutines.channels.SendChannel

public suspend fun DeploymentViewModel.DeploymentSender(deployment: DeploymentEvent) {
  val channel: SendChannel<DeploymentEvent> = this.configLiveData
  channel.send(deployment)
}
