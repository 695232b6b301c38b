package com.mireno.app.ui.screens.envoy

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.LocationTracker

class EnvoySignInWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    lateinit var locationManager: LocationTracker

    override suspend fun doWork(): Result {
        // Always reports success, whatever requestLocation does.
        locationManager.requestLocation()
        return Result.success()
    }
}
