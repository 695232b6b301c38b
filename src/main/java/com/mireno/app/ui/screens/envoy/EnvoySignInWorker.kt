package com.mireno.app.ui.screens.envoy

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.LocationTracker
import app.graphql.AppComponent2
import dagger.hilt.internal.GeneratedComponentManager

class EnvoySignInWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    lateinit var locationManager: LocationTracker

    // No worker factory of the graph's makes it: WorkManager builds the worker by its class, so the
    // worker takes its tracker from the application's graph, as the services take their fields.
    init {
        locationManager = ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent2)
            .locationTrackerProvider.get()
    }

    override suspend fun doWork(): Result {
        // Always reports success, whatever requestLocation does.
        locationManager.requestLocation()
        return Result.success()
    }
}
