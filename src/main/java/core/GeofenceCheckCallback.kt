package core

import com.mireno.app.ui.screens.envoy.EnvoyViewModel

/**
 * The geofence check that [EnvoyViewModel.checkGeofenceAndLocate] defers while no location fix
 * exists: once an update has arrived it runs the same check again, now against that fix.
 */
class GeofenceCheckCallback(
    private val shouldInitiate: Boolean,
    private val viewModel: EnvoyViewModel,
    private val subject: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.checkGeofenceAndLocate(subject, shouldInitiate)
    }
}
