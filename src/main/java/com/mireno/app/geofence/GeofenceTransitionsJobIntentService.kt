/*
 * Handles geofence events delivered as intents by Google Play services location. It reads the
 * error code, transition and triggering geofence extras, and stops after logging if an error code
 * is present. Otherwise, when the geofencing preference is on, it starts EnvoyDoorsService on
 * enter or dwell if that service isn't already running. On exit it sends a stop command, but only
 * if the service is running. The injected preferences must be set before onHandleWork runs,
 * because a lateinit field throws when read unset.
 */
package com.mireno.app.geofence

import android.app.ActivityManager
import android.content.Intent
import android.location.Location
import android.os.Parcel

import androidx.core.content.ContextCompat

import com.mireno.app.bluetooth.EnvoyDoorsService
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes

import com.google.android.gms.internal.location.zzek as ParcelGeofence

import geofencing.BaseGeofenceJobService
import app.geofence.GeofenceManager

import javax.inject.Inject

import app.preferences.AppPreferences as Preferences

import timber.log.Timber

class GeofenceTransitionsJobIntentService : BaseGeofenceJobService() {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var geofenceManager: GeofenceManager

    override fun onHandleWork(intent: Intent) {

        val errorCode = intent.getIntExtra("gms_error_code", -1)
        var transition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1)

        // Any transition other than enter, dwell or exit becomes -1. For example, an unexpected
        // value of 8 maps to -1 and matches none of the branches below.
        transition = when (transition) {
            -1 -> -1
            Geofence.GEOFENCE_TRANSITION_ENTER -> Geofence.GEOFENCE_TRANSITION_ENTER
            Geofence.GEOFENCE_TRANSITION_DWELL -> Geofence.GEOFENCE_TRANSITION_DWELL
            Geofence.GEOFENCE_TRANSITION_EXIT -> Geofence.GEOFENCE_TRANSITION_EXIT
            else -> {
                -1
            }
        }

        val extra: ArrayList<ByteArray>? =
            intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list") as ArrayList<ByteArray>?
        extra?.let {
            // Each byte array is unmarshalled into a pooled Parcel. The data position is reset to
            // 0 because unmarshall leaves it at the end, and CREATOR would read nothing otherwise.
            // The Parcel is recycled after the read.
            ArrayList<ParcelGeofence>(it.size).apply {
                it.forEach {
                    val parcel: Parcel = Parcel.obtain()
                    parcel.unmarshall(it, 0, it.size);
                    parcel.setDataPosition(0);
                    val triggeredGeofence: ParcelGeofence = ParcelGeofence.CREATOR.createFromParcel(parcel)
                    parcel.recycle();
                    add(triggeredGeofence)
                }
            }
        }

        val triggeringLocation: Location? =
            intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location")

        // This is called after user enter geofence OR exit geofence
        if (errorCode != -1) {
            // Filter error
            val str: String = with(geofenceManager) {
                // Three known status codes get specific messages; any other code falls through to
                // the unknown-error text.
                when (errorCode) {
                    GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> "Geofence failed to start: 'Locations > High accuracy' not set: $errorCode"
                    GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> "Geofence failed to start: Too many registered geofences: $errorCode"
                    GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> "Geofence failed to start: Too many pendingIntent registered: $errorCode"
                    else -> "Geofence failed to start: Unknown error: $errorCode"
                }
            }
            // Returning here means an error intent never reaches the service start or stop logic.
            Timber.e(str)
            return
        }

        // When geofencing is disabled in preferences, every transition is ignored, including exit,
        // so a running EnvoyDoorsService is left running.
        if (preferences.isGeofencingEnabled()) {
            Timber.d("Geofence transition event: %s", transition)
            if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_DWELL) {
                Timber.d("Starting EnvoyDoorsService...")
                // The running check compares class names against every running service entry. This
                // keeps a second start command from being sent while EnvoyDoorsService is already
                // up.
                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                val runningInstances =
                    activityManager.getRunningServices(Integer.MAX_VALUE)
                val serviceRunning =
                    runningInstances.any { EnvoyDoorsService::class.java.name == it.service.className }
                if (!serviceRunning) {
                    ContextCompat.startForegroundService(
                        this,
                        Intent(
                            this,
                            EnvoyDoorsService::class.java
                        ).apply { action = "CMD_START_DOORS_SERVICE" })
                }
            } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                Timber.d("Stopping EnvoyDoorsService...")
                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                val runningInstances =
                    activityManager.getRunningServices(Integer.MAX_VALUE)
                val serviceRunning =
                    runningInstances.any { EnvoyDoorsService::class.java.name == it.service.className }
                if (serviceRunning) {
                    // The stop command travels through startForegroundService with the
                    // CMD_STOP_DOORS_SERVICE action. It is only sent when the check above finds
                    // the service running.
                    ContextCompat.startForegroundService(
                        this,
                        Intent(
                            this,
                            EnvoyDoorsService::class.java
                        ).apply { action = "CMD_STOP_DOORS_SERVICE" })
                }
            }
        }
    }

}
