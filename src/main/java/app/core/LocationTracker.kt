package app.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.WorkSource
import androidx.core.content.ContextCompat
import app.zalrero.ActionHandler
import app.diagnostics.CallBuilder
import app.migration.AnrsMigration
import app.navigation.LambdaWrapper
import app.parcel.LocationClient
import app.tasks4.TaskDefaults
import app.util2.LazyUtils
import app.validation.PriorityValidator
import com.google.android.gms.location.LocationRequest

/**
 * Building a tracker starts a location request at once.
 */
class LocationTracker(val context: Context) {
    val clientLazy =
        LazyUtils.synchronizedLazy(LambdaWrapper(this, 15))

    var lastLocation: Location? = null

    val locationRequest: LocationRequest = LocationRequest(
        102, 3600000, 600000, 0, Long.MAX_VALUE,
        Long.MAX_VALUE, Int.MAX_VALUE, 0f, true,
        3600000, 0, 0, false, WorkSource(),
        null
    ).apply {
        // Values that followed the old interval are moved along to the new 10 s interval
        if (u == t / 6) u = 1666L
        if (A == t) A = 10000L
        // The checks above read t before this line replaces it.
        t = 10000L
        u = 5000L
        PriorityValidator.validate(100)
        s = 100
    }


    /**
     * Kotlin runs initializers in textual order, so this must stay below clientLazy and
     * locationRequest.
     */
    init {
        requestLocation()
    }

    fun isWithinRange(clientLat: Double?, clientLong: Double?): Boolean {
        val locationLat = lastLocation?.latitude
        val locationLong = lastLocation?.longitude

        // False until a location is known, and whenever either client coordinate is missing.
        if (clientLat == null || clientLong == null || locationLat == null || locationLong == null) return false

        val results = FloatArray(1)
        Location.distanceBetween(clientLat, clientLong, locationLat, locationLong, results)
        // distanceBetween writes metres into results[0]; exactly 150 still counts as in range.
        return results[0] <= 150
    }

    fun requestLocation() {
        // Without fine location permission nothing is requested.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val client = clientLazy.value as LocationClient
            val callBuilder = CallBuilder.create()
            callBuilder.features = AnrsMigration.defaultFeatures
            callBuilder.methodKey = 2414
            @Suppress("MissingPermission")
            val locationTask =
                client.runCall(0, callBuilder.build())

            val onSuccessListener =
                EmployeeIntent(
                    ActionHandler(this, 4),
                    0
                )

            locationTask.addOnSuccessListener(TaskDefaults.uiExecutor, onSuccessListener)
        }
    }
}
