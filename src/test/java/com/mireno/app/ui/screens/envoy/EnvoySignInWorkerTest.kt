package com.mireno.app.ui.screens.envoy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.mireno.app.Host
import java.util.concurrent.TimeUnit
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
    fun workManagerRunsTheSignInWorkerWhichTakesItsTrackerFromTheAppsGraph() {
        Host.startProcess()
        // WorkManager's own worker factory builds the worker by its class, as on a device.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())

        val request = OneTimeWorkRequestBuilder<EnvoySignInWorker>().build()
        WorkManager.getInstance(app).enqueue(request).result.get(10, TimeUnit.SECONDS)

        // A coroutine worker finishes on its own dispatcher: wait (bounded) until WorkManager records the end.
        val state = { WorkManager.getInstance(app).getWorkInfoById(request.id).get(10, TimeUnit.SECONDS)!!.state }
        Host.idleUntil(30_000) { state().isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, state())
    }
}
