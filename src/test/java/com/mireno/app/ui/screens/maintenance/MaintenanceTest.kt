package com.mireno.app.ui.screens.maintenance

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import notifications.NavigationHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The status page check when the app comes to the front: maintenance or an outage opens the maintenance screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MaintenanceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /**
     * A getter, so the application context is fetched on each use rather than once when the test
     * instance is made.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Without this reset, a maintenance or outage status from one test would still be on the
     * backend for the next.
     */
    @After
    fun operational() = Host.backend.setStatus("operational")

    /** Starts the app from its launcher with the status page saying [status]; the maintenance screen the app opens, if any. */
    private fun startWithStatus(status: String): Intent? {
        // This is set before the process starts, so the check made when the app comes to the front
        // reads this status.
        Host.backend.setStatus(status)
        Host.startProcess()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup()
        // The check answers on another thread; its broadcast reaches the main looper when it comes.
        repeat(100) {
            Host.idle(1)
            // Each round drains queued starts until the queue gives null and keeps the first
            // maintenance intent; other intents taken in that round are dropped. After 100 rounds
            // with none, the helper returns null.
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == MaintenanceActivity::class.java.name }
                ?.let { return it }
        }
        return null
    }

    @Test
    fun plannedMaintenanceOpensTheMaintenanceScreen() {
        val intent = startWithStatus("under_maintenance")

        // Robolectric records started intents without creating the activities, so the screen is
        // built here from the captured intent.
        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java, intent).setup().get()
        Host.idle(4)
        assertTrue(Host.visibleTexts(screen.window.decorView).contains(app.getString(R.string.maintenance_planned_title)))
    }

    @Test
    fun anOutageShowsTheOutageText() {
        val intent = startWithStatus("major_outage")

        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java, intent).setup().get()
        Host.idle(4)
        assertTrue(Host.visibleTexts(screen.window.decorView).contains(app.getString(R.string.maintenance_outage_title)))
    }

    @Test
    fun anOperationalStatusPageOpensNoMaintenanceScreen() {
        assertTrue(startWithStatus("operational") == null)
    }

    @Test
    fun theFirstScreenIsTheAppsCurrentActivity() {
        startWithStatus("operational")
        assertEquals(OnboardingActivity::class.java.name, NavigationHost(app).currentEntry?.route())
    }
}
