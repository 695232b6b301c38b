/*
 * Tests the worker that empties the Coil image loader's disk cache, and the scheduling of that
 * worker. One test writes an entry to the cache and runs the worker directly. The other restarts
 * the process with a stored user and checks that the unique work EnvoyClearCache is enqueued.
 */
package com.mireno.app.imageloader

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import app.graphql.BaseEnvoyApplication
import coil.Coil
import com.mireno.app.Host
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The worker that clears the image cache once a day, scheduled when a stored user's session starts. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ClearImageCacheWorkerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /**
     * Typed as BaseEnvoyApplication, so the lookup fails if the application is a different class.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()

    @Test
    fun theWorkerEmptiesTheImageLoadersDiskCache() {
        Host.startProcess()
        val cache = Coil.imageLoader(app).diskCache!!
        // Writes one entry and commits it, so the cache holds something for the worker to remove.
        cache.edit("avatar")!!.apply { cache.fileSystem.write(data) { writeUtf8("image bytes") } }.commit()

        // Calls doWork directly inside a blocking coroutine, bypassing WorkManager's scheduling.
        val result = runBlocking { TestListenableWorkerBuilder<ClearImageCacheWorker>(app).build().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertNull(cache.get("avatar"))
    }

    @Test
    fun aStartWithAStoredUserSchedulesTheDailyClearing() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")

        // A second startProcess acts as a cold start with the user already stored by the first.
        Host.startProcess()
        Robolectric.buildActivity(OnboardingActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        Host.idle()

        // Waits at most 10 seconds for the query. A single ENQUEUED entry shows the unique work
        // was enqueued once and has not run yet.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("EnvoyClearCache").get(10, TimeUnit.SECONDS)
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
    }
}
