package app.deployment.ui

import com.mireno.network.models.Deployment

/** What the debug deployment screen asks the deployment registry to do. */
sealed class DeploymentAction

/** Publish the registry's deployments (the screen's fresh start). */
object LoadDeployments : DeploymentAction()

/** Switch [deployment] between its blue and green side. */
data class ToggleDeployment(val deployment: Deployment) : DeploymentAction()
