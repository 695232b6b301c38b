package app.envoy.config

import app.deployment.ui.DeploymentState
import app.deployment.ui.Level2
import com.mireno.network.models.Deployment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import app.deployment.ui.DeploymentAction
import app.deployment.ui.LoadDeployments
import app.deployment.ui.ToggleDeployment

/**
 * The registry's deployments as the debug screen's loaded state, each time [handle] publishes
 * them (the last one is replayed to a new collector).
 */
fun DeploymentRegistry.deploymentStatus(): Flow<DeploymentState> =
    published.filterNotNull()

/** The last state published by [handle]; null until the screen first asks for the deployments. */
private val published = MutableStateFlow<DeploymentState?>(null)

/**
 * Carries out the deployment screen's [action]: LoadDeployments publishes the deployments,
 * ToggleDeployment switches one between blue and green in the registry and publishes the list with
 * it as the changed deployment.
 */
fun DeploymentRegistry.handle(action: DeploymentAction) {
    when (action) {
        LoadDeployments -> published.value = DeploymentState(Level2.LOADED, deployments.filterIsInstance<Deployment>())
        is ToggleDeployment -> {
            val index = deployments.indexOf(action.deployment)
            if (index < 0) return
            val switched = action.deployment.copy(isGreen = !action.deployment.isGreen)
            @Suppress("UNCHECKED_CAST")
            (deployments as ArrayList<Any?>)[index] = switched
            published.value = DeploymentState(Level2.LOADED, deployments.filterIsInstance<Deployment>(), switched)
        }
    }
}
