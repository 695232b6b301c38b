/*
 * Opens the host's notification preferences from the profile settings page as a host user,
 * building HostNotificationsActivity from the intent the row queued. It taps the first preference
 * and checks the backend's notificationPreferences rows as a name to value map: only the tapped
 * one turns false.
 */
package com.mireno.app.ui.screens.profile.activities.host

import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import com.mireno.app.ui.screens.profile.ProfileTab.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The host's notification preferences, opened from the settings page of the profile tab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HostNotificationsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theHostsPreferencesAreListedAndATappedOneIsTurnedOffAtTheServer() {
        val settings = ProfileTab.openInShell("ada@northwind.example").tapPage(ProfileAdapter.ProfilePage.SETTINGS)
        settings.tapRow(R.id.host_notifications_switch)
        Host.idle(2)
        // The row starts its screen from the application, so the intent is read from the
        // application's queue.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val screen = Robolectric.buildActivity(HostNotificationsActivity::class.java, opened).setup().get()
        Host.idle(4)

        val rows = screen.binding.list
        assertTrue(Host.visibleTexts(rows).containsAll(listOf("Visitor arrivals", "Deliveries")))
        // The first row is the arrivals preference, the one expected to turn false.
        Host.tap(rows.getChildAt(0))
        Host.idle(4)

        // associate keeps the last value when two rows share a name, so the map equality assumes
        // names are unique.
        val preferences = Host.backend.rows("notificationPreferences").associate { it["name"] to it["preferenceValue"] }
        assertEquals(mapOf("Visitor arrivals" to false, "Deliveries" to true), preferences)
    }
}
