package managers

import app.core.LocationTracker
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Takes the first location update for [tracker]: stores it as the tracker's last location, stops
 * the updates and then runs [onLocation].
 */
class LocationUpdateCallback(
    private val tracker: LocationTracker,
    private val onLocation: () -> Unit,
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        val location = result.lastLocation ?: return
        tracker.lastLocation = location
        tracker.clientLazy.value.removeLocationUpdates(this)
        onLocation()
    }
}
