/*
 * Keeps the device's last known location and tests whether a given coordinate lies within 150
 * metres of it. On construction it asks the fused location client once for the last location, but
 * only if fine-location permission is granted. The answer arrives asynchronously on the main
 * thread, so `isWithinRange` returns false until then, or if no location is known.
 */
package app.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.TaskExecutors

class LocationTracker(val context: Context) {
    /**
     * Created on first use, so no client is built while permission is missing.
     */
    val clientLazy =
        lazy { LocationServices.getFusedLocationProviderClient(context) }

    /**
     * Stays null until the success listener runs, and becomes null again if the platform reports
     * no location.
     */
    var lastLocation: Location? = null

    /** High accuracy, every 10 s, at most every 5 s. */
    val locationRequest: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L)
        .setMinUpdateIntervalMillis(5000L)
        .build()


    /**
     * Runs once; later refreshes need another explicit `requestLocation` call.
     */
    init {
        requestLocation()
    }

    /**
     * Returns false if any coordinate is null. Otherwise it compares the great-circle distance in
     * metres with 150; for example, 120 m gives true and 151 m gives false.
     */
    fun isWithinRange(clientLat: Double?, clientLong: Double?): Boolean {
        val locationLat = lastLocation?.latitude
        val locationLong = lastLocation?.longitude

        if (clientLat == null || clientLong == null || locationLat == null || locationLong == null) return false

        val results = FloatArray(1)
        Location.distanceBetween(clientLat, clientLong, locationLat, locationLong, results)
        return results[0] <= 150
    }

    fun requestLocation() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val client: FusedLocationProviderClient = clientLazy.value
            @Suppress("MissingPermission")
            val locationTask = client.lastLocation

            // The listener runs on the main thread, and a null result overwrites any earlier
            // location.
            locationTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location: Location? -> lastLocation = location }
        }
    }
}
