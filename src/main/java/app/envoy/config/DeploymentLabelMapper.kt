/*
 * Formats a deployment as a "name=color" label, usable as a plain function.
 */
package app.envoy.config

import com.mireno.network.models.Deployment

object DeploymentLabelMapper : (Deployment) -> String {
    override fun invoke(deployment: Deployment): String {
        return "${deployment.name}=${deployment.color}"
    }
}
