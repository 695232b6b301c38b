package com.mireno.app.ui.screens.envoy

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.graphql.AppComponent2
import com.mireno.app.Host
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The sign-in worker, run by WorkManager. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EnvoySignInWorkerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun workManagerRunsTheSignInWorkerWithTheAppsLocationTracker() {
        Host.startProcess()
        val tracker = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent2).locationTrackerProvider.get()
        // The worker's tracker is a field the app's graph fills (the graph's worker binding is not in the first commit).
        val workers = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, parameters: WorkerParameters) =
                EnvoySignInWorker(context, parameters).apply { locationManager = tracker }
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(workers).build()
        )

        val request = OneTimeWorkRequestBuilder<EnvoySignInWorker>().build()
        WorkManager.getInstance(app).enqueue(request).result.get()

        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state)
    }
}
