package app.geofence

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import timber.log.Timber

/**
 * Holds the office geofences that auto sign-in watches and the client that registers them. A
 * geofence event reaches com.mireno.app.geofence.GeofenceBroadcastReceiver through
 * [createPendingIntent].
 */
class GeofenceManager(val context: Context) {

    val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)

    /** Every geofence added so far; a registration request carries all of them. */
    val geofences: MutableList<Geofence> = mutableListOf()

    /** Adds (or replaces) the geofence of location [id]; registering it is left to the caller. */
    fun addGeofence(id: String, latitude: Double, longitude: Double) {
        geofences.removeAll { it.requestId == id }
        geofences.add(
            Geofence.Builder()
                .setRequestId(id)
                .setCircularRegion(latitude, longitude, RADIUS_METERS)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                .build()
        )
    }

    /** Unregisters every geofence of this app and forgets them. */
    fun removeGeofences(context: Context) {
        geofences.clear()
        geofencingClient.removeGeofences(createPendingIntent(context))
    }

    /** Registers the held geofences with the client, when there are any and location may be used. */
    @SuppressLint("MissingPermission")
    fun startWatchingLocation() {
        if (geofences.isEmpty() || !hasLocationPermission()) return
        val request = GeofencingRequest.Builder().addGeofences(geofences).build()
        geofencingClient.addGeofences(request, createPendingIntent(context))
            .addOnFailureListener { e -> Timber.e(e, "Failed to register the geofences.") }
    }

    private fun hasLocationPermission(): Boolean {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        val background = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        return fine && background
    }

    companion object {
        /** The first commit names no radius; an office-sized circle. */
        const val RADIUS_METERS = 100f

        /** The broadcast the geofencing client sends on a transition (GeofenceBroadcastReceiver's action). */
        @JvmStatic
        fun createPendingIntent(context: Context): PendingIntent {
            val intent = Intent("com.mireno.app.ACTION_GEOFENCE_EVENT")
                .setClassName(context, "com.mireno.app.geofence.GeofenceBroadcastReceiver")
            return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        }
    }
}
