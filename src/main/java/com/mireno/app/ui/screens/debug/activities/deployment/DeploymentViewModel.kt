/*
 * Copies each status from the deployment registry's stream into stateLiveData, which the
 * deployment screen observes.
 */
package com.mireno.app.ui.screens.debug.activities.deployment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.envoy.config.DeploymentRegistry
import app.envoy.config.deploymentStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import app.deployment.ui.DeploymentState
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DeploymentViewModel @Inject constructor(
    val blueGreenDeploymentManager: DeploymentRegistry
) : ViewModel() {

    val stateLiveData: MutableLiveData<DeploymentState> by lazy { MutableLiveData<DeploymentState>() }
    private val deploymentEvents: MutableLiveData<DeploymentState> by lazy { MutableLiveData<DeploymentState>() }

    init {
        viewModelScope.launch {
            // Collects for as long as viewModelScope lives; postValue may be called from any
            // thread, and when several statuses arrive before the main thread runs, only the
            // latest is delivered.
            blueGreenDeploymentManager.deploymentStatus().collect { status ->
                stateLiveData.postValue(status)
            }
        }
    }
}
