/*
 * Records a failed automatic check-in by calling EnvoySignInService.stopSignIn directly. The test
 * then walks settings, the auto sign-in settings and that screen's info row to the attempts log,
 * building each activity from the intent the previous tap queued. The log's view model class is
 * not reachable from the test, so its state is read through reflection and checked against the
 * office of the failed attempt.
 */
package com.mireno.app.ui.screens.profile.activities.checkinattemptslog

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activities.CheckInAttemptsLogState
import app.activities.CheckInAttemptsLogStatus
import androidx.test.core.app.ApplicationProvider
import app.graphql.BaseEnvoyApplication
import checkin.AutoCheckInExcuse
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.services.EnvoySignInService
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import com.mireno.app.ui.screens.profile.ProfileTab.tapRow
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The check-in attempts log, opened from the auto sign-in settings' info row. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CheckInAttemptsLogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aFailedAutomaticCheckInIsListedWithItsOffice() {
        val settings = ProfileTab.openInShell("grace@northwind.example").tapPage(ProfileAdapter.ProfilePage.SETTINGS)
        // The application is fetched after the tab opens, when the lazily created application
        // already exists.
        val app = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()
        // The sign-in service gives up on an automatic check-in: it keeps the attempt in the log.
        Robolectric.buildService(EnvoySignInService::class.java).create().get()
            .stopSignIn(replaceableMessage = AutoCheckInExcuse.NO_ACTIVE_LOCATION)
        Host.idle(4)

        settings.tapRow(R.id.enabled_passport)
        Host.idle(2)
        // The row starts the auto sign-in screen from the application's queue, not the activity's.
        val autoSignIn = Robolectric.buildActivity(AutoSignInSettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        Host.idle(2)
        // The lookup is scoped to the info row's layout, so the tap lands on the view inside that
        // row.
        Host.tap(autoSignIn.findViewById<View>(R.id.item_line_text_view).findViewById(R.id.found_view_5))
        Host.idle(2)

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CheckInAttemptsLogActivity::class.java.name, opened.component?.className)
        val log = Robolectric.buildActivity(CheckInAttemptsLogActivity::class.java, opened).setup().get()
        Host.idle(6)
        // The log's state (its view model is internal to the app): the attempt read back from the log table.
        val model = ViewModelProvider(log)[Class.forName("com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogViewModel") as Class<ViewModel>]
        // Picks the first public method whose name starts with getAttempts, meaning the getter of
        // the attempts property, and casts its LiveData unchecked.
        val state = model.javaClass.methods.first { it.name.startsWith("getAttempts") }.invoke(model) as LiveData<CheckInAttemptsLogState>
        assertEquals(CheckInAttemptsLogStatus.LOADED_LOG, state.value!!.type)
        // The one attempt's location name is the office of the user who signed in.
        assertEquals(listOf("Northwind HQ"), state.value!!.checkInAttemptLogList.map { it.locationName })
        assertTrue("Recent check in attempts" in Host.visibleTexts(log.window.decorView))
    }
}
