package app.envoy.config

import app.deployment.ui.DeploymentState
import app.deployment.ui.Level2
import com.mireno.network.models.Deployment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The registry's deployments as the debug screen's loaded state. The registry's list is fixed
 * once built, so this emits one state.
 */
fun DeploymentRegistry.deploymentStatus(): Flow<DeploymentState> =
    flowOf(DeploymentState(Level2.LOADED, deployments.filterIsInstance<Deployment>()))
