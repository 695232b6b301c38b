/*
 * Handles geofence broadcasts. For the custom geofence action, it reads the error code and the
 * triggered geofences from the intent extras, builds a GeofencingEvent, and logs either the error
 * or the transition. When auto sign-in is on, it starts EnvoySignInService on enter or dwell and
 * stops it on exit. Dependencies are pulled from the application's generated component on the
 * first receipt, so injectDependencies must run before any lateinit field is read.
 */
package com.mireno.app.geofence

import com.google.android.gms.internal.location.zzek as n_2
import com.google.android.gms.location.GeofencingEvent
import app.analytics2.AnalyticsTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Parcel
import dagger.hilt.internal.GeneratedComponentManager
import app.graphql.AppComponent2
import app.preferences.AppPreferences
import app.util2.logErrorWithData
import com.mireno.app.services.EnvoySignInService
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import app.geofence.GeofenceManager
import dagger.hilt.android.internal.Contexts
import timber.log.Timber

class GeofenceBroadcastReceiver : BroadcastReceiver() {
    /**
     * Check, lock, check: the volatile flag lets later calls skip the lock, and the second check
     * inside the lock stops two concurrent callers from both fetching the providers.
     */
    fun injectDependencies(context: Context, intent: Intent) {
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    val collector = (Contexts.getApplication(context) as GeneratedComponentManager<*>).generatedComponent()
                    with(collector as AppComponent2) {
                        analyticsManager = analyticsTrackerProvider.get()
                        geofenceManager = geofenceManagerProvider.get()
                        preferences = appPreferencesProvider.get()
                    }
                    // The flag is set only after all three fields are assigned, so a reader that
                    // sees true also sees them.
                    injected = true
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        injectDependencies(context, intent)
        // Intents with any other action are ignored.
        if (intent.action == "com.mireno.app.ACTION_GEOFENCE_EVENT") {
            // -1 marks the extra as absent, which means no error.
            val errorCode = intent.getIntExtra("gms_error_code", -1)
            // Only enter, exit and dwell are valid transitions
            val transition = intent.getIntExtra(
                "com.google.android.location.intent.extra.transition",
                -1
            )
                .let {
                    if (it == Geofence.GEOFENCE_TRANSITION_ENTER ||
                        it == Geofence.GEOFENCE_TRANSITION_EXIT ||
                        it == Geofence.GEOFENCE_TRANSITION_DWELL
                    ) it else -1
                }
            // When present, this list extra holds each geofence as marshalled parcel bytes.
            val triggeredGeofences = (intent.getSerializableExtra(
                "com.google.android.location.intent.extra.geofence_list"
            ) as ArrayList<ByteArray>?)?.map {
                val parcel = Parcel.obtain()
                parcel.run {
                    unmarshall(it, 0, it.size)
                    // unmarshall leaves the read position at the end, so it is rewound to 0 before
                    // CREATOR reads the object.
                    setDataPosition(0)
                }

                val data = n_2.CREATOR.createFromParcel(parcel)
                // The parcel goes back to the pool once the object has been built from it.
                parcel.recycle()

                data
            } as ArrayList<n_2>?

            val triggerLocation = intent.getParcelableExtra<Location>(
                "com.google.android.location.intent.extra.triggering_location"
            )
            // An event is built only if geofences were listed or an error code was sent; when both
            // extras are missing, the null branch logs an error.
            val geofenceEvent = if ((triggeredGeofences != null) ||
                (errorCode != -1)
            ) {
                GeofencingEvent.fromIntent(intent)
            } else null

            if (geofenceEvent == null) Timber.e("Geofence event from intent was not found.") else {
                geofenceEvent.apply {
                    if (errorCode != -1) {
                        val errorString = with(geofenceManager) {
                            when (errorCode) {
                                GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> "Geofence failed to start: 'Locations > High accuracy' not set: $errorCode"

                                GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> "Geofence failed to start: Too many registered geofences: $errorCode"

                                GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> "Geofence failed to start: Too many pendingIntent registered: $errorCode"

                                else -> "Geofence failed to start: Unknown error: $errorCode"
                            }
                        }
                        Timber.e(errorString)
                        // This returns from onReceive itself, so no analytics or service change
                        // follows an error; for example, GEOFENCE_TOO_MANY_GEOFENCES is logged and
                        // processing stops.
                        return
                    }

                    analyticsManager.logErrorWithData("MOBILE_GEOFENCE_EVENT_STARTED")
                    // The transition read here is the event's own geofenceTransition, not the
                    // local value computed above.
                    val gevent = when (geofenceTransition) {
                        Geofence.GEOFENCE_TRANSITION_ENTER -> {
                            analyticsManager.logErrorWithData("MOBILE_GEOFENCE_ENTERED")
                            "GEOFENCE_TRANSITION_ENTER"
                        }

                        // Dwell gets a label but sends no analytics event of its own.
                        Geofence.GEOFENCE_TRANSITION_DWELL -> "GEOFENCE_TRANSITION_DWELL"
                        Geofence.GEOFENCE_TRANSITION_EXIT -> {
                            analyticsManager.logErrorWithData("MOBILE_GEOFENCE_EXITED")
                            "GEOFENCE_TRANSITION_EXIT"
                        }

                        else -> "GEOFENCE_TRANSITION_INVALID"
                    }
                    Timber.d("Geofence transition event: $gevent | Geofences triggered: $triggeringGeofences")
                    // This preference gates both starting and stopping, so with it off no
                    // transition changes the service.
                    val autoCheckInEnabled = preferences.autoSignInEnabled

                    if (geofenceTransition in listOf(
                            Geofence.GEOFENCE_TRANSITION_ENTER,
                            Geofence.GEOFENCE_TRANSITION_DWELL
                        )
                    ) {
                        if (autoCheckInEnabled) {
                            Timber.d("Starting EnvoySignInService...")
                            with(EnvoySignInService) {
                                context.start()
                            }
                        }
                    } else if ((geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT)) {
                        if (autoCheckInEnabled) {
                            Timber.d("Stopping EnvoySignInService...")
                            with(EnvoySignInService) {
                                context.stop()
                            }
                        }
                    }
                }
            }
        }
    }

    // For Dagger
    @Volatile
    var injected: Boolean = false
    val lock = Any()

    lateinit var geofenceManager: GeofenceManager
    lateinit var preferences: AppPreferences
    lateinit var analyticsManager: AnalyticsTracker
}
