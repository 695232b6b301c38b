package com.mireno.app.ui.screens.maintenance

import app.core.showErrorSnackbarForActivity
import app.maintenance.MaintenanceState

/**
 * Observes the maintenance screen's state: an error in the state is shown as a snackbar on
 * [activity]; the BASE state itself needs nothing drawn.
 */
class MaintenanceStateRenderer(private val activity: MaintenanceActivity) : (MaintenanceState) -> Unit {

    override fun invoke(state: MaintenanceState) {
        state.error?.let { activity.showErrorSnackbarForActivity(it) }
    }
}
