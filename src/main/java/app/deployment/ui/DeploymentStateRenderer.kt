package app.deployment.ui

import app.core.showErrorSnackbarForActivity
import app.core.showSnackbarForActivity
import com.mireno.app.ui.screens.debug.activities.deployment.DeploymentActivity

/**
 * Renders each deployment state on [activity]: the rows are drawn again, a switched deployment is
 * confirmed with its new side and an error shows as a snackbar.
 */
class DeploymentStateRenderer(private val activity: DeploymentActivity) : (DeploymentState) -> Unit {
    override fun invoke(state: DeploymentState) {
        activity.showDeployments()
        state.changedDeployment?.let { activity.showSnackbarForActivity("${it.name}: ${it.color}") }
        state.errorState?.let { activity.showErrorSnackbarForActivity(it) }
    }
}
