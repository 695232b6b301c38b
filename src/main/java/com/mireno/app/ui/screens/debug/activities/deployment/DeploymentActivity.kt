package com.mireno.app.ui.screens.debug.activities.deployment

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import app.deployment.ui.LoadDeployments
import app.deployment.ui.DeploymentScreen
import app.deployment.ui.ToggleDeployment
import app.envoy.config.handle
import app.deployment.ui.DeploymentBaseActivity
import app.deployment.ui.DeploymentStateRenderer
import app.deployment.ui.DeploymentState
import app.core4.putParcelableSafe as putParcelableState
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeploymentActivity : DeploymentBaseActivity() {

    val viewModel: DeploymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The UI is set up before the observer and state restore, so the first state value has
        // somewhere to render.
        showDeployments()

        // React to state changes
        viewModel.stateLiveData.observe(
            this,
            Observer(DeploymentStateRenderer(this))
        )

        // Load the saved state, if present
        if (savedInstanceState != null) {
            // A saved bundle without this key falls back to a default state. Later
            // deploymentStatus emissions still replace it.
            val savedState = savedInstanceState.getParcelable<DeploymentState>("deployment_state")
            viewModel.stateLiveData.setValue(savedState ?: DeploymentState())
        } else {
            // Only a fresh start calls handle, so recreation does not repeat it. It runs in
            // viewModelScope, so it continues through configuration changes.
            val action = LoadDeployments
            viewModel.viewModelScope.launch {
                viewModel.blueGreenDeploymentManager.handle(action)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The full current state, once one exists, is saved with no fields reset.
        viewModel.stateLiveData.value?.let { outState.putParcelableState("deployment_state", it) }
        super.onSaveInstanceState(outState)
    }

    /**
     * Draws the deployment rows from the current state; a switch flips that deployment in the
     * registry and the back arrow closes the screen.
     */
    fun showDeployments() = setContent {
        DeploymentScreen(viewModel.stateLiveData, { deployment ->
            viewModel.viewModelScope.launch { viewModel.blueGreenDeploymentManager.handle(ToggleDeployment(deployment)) }
        }, ::finish)
    }
}
