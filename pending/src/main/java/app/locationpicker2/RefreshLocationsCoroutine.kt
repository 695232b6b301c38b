/*
 * Applies a newly picked office location. It first runs the search-query block and the
 * feature-config refresh for that location side by side on the IO dispatcher, waiting for both. It
 * then makes the location the only selected one, saves its id and notifies the manager. With
 * location permission, it moves geofencing from the previous location to the new one. Finally it
 * points the data refresher and the performance trace at the new id and starts a location refresh,
 * whose callback passes the completion action and the company-change flag to
 * onLocationDataRefreshed.
 */
package app.locationpicker2

import app.models.parcelable.Location2
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * coroutineScope keeps the caller suspended until both launched jobs finish. A failure in either
 * job cancels the other and is rethrown here.
 */
internal suspend fun LocationPickerViewModel.refreshLocations(location: Location2) = coroutineScope {
    listOf(
        launch(Dispatchers.IO, block = searchQueryCoroutine(location)),
        launch(Dispatchers.IO) { refreshFeatureConfig(location) }
    ).joinAll()

    // Read after both jobs finish but before saveLocationId and the notify calls below run.
    val previousLocation = officeLocationManager.currentLocation
    val locations = listOf(location)
    officeLocationManager.selectedLocations.clear()
    officeLocationManager.selectedLocations.addAll(locations)
    val onComplete = { onLocationSelectionComplete() }
    // With no previous location, the company always counts as changed. Otherwise only differing
    // company ids count, so moving between two locations of the same company gives false.
    val companyChanged = if (previousLocation != null) {
        location.company.id != previousLocation.company.id
    } else {
        true
    }
    val locationId = location.id
    officeLocationManager.saveLocationId(locationId)
    officeLocationManager.onLocationSelected()
    officeLocationManager.onLocationStateChanged()
    if (officeLocationManager.permissionChecker.hasLocationPermission()) {
        val geofenceManager = officeLocationManager.geofenceManager
        if (previousLocation != null) {
            // The previous location's geofence is no longer needed
            val previousLocationId = previousLocation.id
            // Removal is asynchronous and its outcome is only logged. The new geofence below is
            // added without waiting for it.
            geofenceManager.geofencingClient.removeGeofences(listOf(previousLocationId))
                .addOnSuccessListener { Timber.d("Removed geofence for location %s", previousLocationId) }
                .addOnFailureListener { e -> Timber.e(e, "Failed to remove geofence for location %s", previousLocationId) }
        }
        if (officeLocationManager.config.geofencing.enabled) {
            val latitude = location.latitude
            // A geofence is added only when geofencing is enabled in config and both latitude and
            // longitude are present.
            if (latitude != null) {
                val longitude = location.longitude
                if (longitude != null) {
                    geofenceManager.addGeofence(location.id, latitude, longitude)
                }
            }
        }
    }
    val dataRefresher = officeLocationManager.dataRefresher
    dataRefresher.setLocationId(locationId)
    Firebase.performance.putAttribute("locationId", locationId)
    // onComplete is passed on rather than called here, so whether it runs is decided by
    // onLocationDataRefreshed.
    dataRefresher.refresh(listOf(RefreshType.LOCATION)) {
        officeLocationManager.onLocationDataRefreshed(onComplete, companyChanged)
    }
}
