package com.mireno.app.ui.screens.maintenance

import androidx.activity.compose.setContent
import app.account.SessionManager2
import app.core.showErrorSnackbarForActivity
import app.graphql.BaseEnvoyApplication
import app.maintenance.MaintenanceMode
import app.maintenance.MaintenanceState
import app.ui.compose.Maintenance
import com.mireno.app.R

/**
 * Observes the maintenance screen's state: the screen shows the planned-maintenance or the outage
 * text of the state's mode; an error in the state is shown as a snackbar on [activity]. Proceed
 * checks the status page again (an operational answer leaves the screen); the other button leaves
 * the app.
 */
class MaintenanceStateRenderer(private val activity: MaintenanceActivity) : (MaintenanceState) -> Unit {

    override fun invoke(state: MaintenanceState) {
        state.error?.let { activity.showErrorSnackbarForActivity(it) }
        val outage = state.mode == MaintenanceMode.OUTAGE
        val themeColors = (activity.getViewModel().userManager as SessionManager2).getThemeColors()
        activity.setContent {
            Maintenance(
                toolbarTitleRes = null,
                titleRes = if (outage) R.string.maintenance_outage_title else R.string.maintenance_planned_title,
                imageRes = R.drawable.generic_error,
                subtitleRes = if (outage) R.string.maintenance_outage_body else R.string.maintenance_planned_body,
                primaryAction = { (activity.application as BaseEnvoyApplication).statusCheckManager.launchStatusCheck() },
                secondaryAction = { activity.finishAffinity() },
                themeColors = themeColors
            )
        }
    }
}
