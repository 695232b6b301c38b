package com.mireno.app.imageloader

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.graphql.BaseEnvoyApplication
import coil.Coil
import com.mireno.app.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The worker that clears the image cache once a day. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ClearImageCacheWorkerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()

    @Test
    fun theWorkerEmptiesTheImageLoadersDiskCache() {
        Host.startProcess()
        val cache = Coil.imageLoader(app).diskCache!!
        cache.edit("avatar")!!.apply { cache.fileSystem.write(data) { writeUtf8("image bytes") } }.commit()

        val result = runBlocking { TestListenableWorkerBuilder<ClearImageCacheWorker>(app).build().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertNull(cache.get("avatar"))
    }
}
