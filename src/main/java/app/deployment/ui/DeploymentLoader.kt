/*
 * Sets the view model's state to LOADED with the deployments currently held by
 * blueGreenDeploymentManager.
 */
package app.deployment.ui

import androidx.lifecycle.MutableLiveData
import app.core4.LiveDataUtils
import com.mireno.app.ui.screens.debug.activities.deployment.DeploymentViewModel
import com.mireno.network.models.Deployment

public suspend fun DeploymentViewModel.DeploymentLoader() {
  val stateLiveData: MutableLiveData<DeploymentState> = this.stateLiveData
  LiveDataUtils.requireValue(stateLiveData) as DeploymentState
  val deployments: List<Deployment> = this.blueGreenDeploymentManager.deployments as List<Deployment>
  // Builds a new state instead of copying the old one, so any earlier changedDeployment or
  // errorState is cleared.
  stateLiveData.value = DeploymentState(Level2.LOADED, deployments, null, null)
}
