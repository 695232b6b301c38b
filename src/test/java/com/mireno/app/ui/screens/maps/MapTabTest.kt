package com.mireno.app.ui.screens.maps

import android.app.Application
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.floors.FloorsType
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The map tab of a signed-in user, against the backend stand-in: floors, the floor's plan objects, the sheets. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MapTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** Signs Ada in through the app's own login, starts the app from its launcher and opens the map tab from the bottom bar. */
    private fun openMapTab(): Pair<EnvoyActivity, MapFragment> {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<Application>()
        while (shadowOf(app).nextStartedActivity != null) Unit   // the sign-in's own restart
        val launcher = Robolectric.buildActivity(OnboardingActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        Host.idle()
        val controller = Robolectric.buildActivity(EnvoyActivity::class.java, shadowOf(launcher).nextStartedActivity).create()
        val activity = controller.get()
        // The map tab's action (what the bottom bar's map item navigates by), taken before the start tab comes up.
        activity.navController.navigate(R.id.action_global_map)
        controller.start().postCreate(null).resume().visible()
        Host.idle(20)
        val host = activity.supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment
        return activity to host.childFragmentManager.fragments.first { it is MapFragment } as MapFragment
    }

    @Test
    fun theMapTabShowsTheLocationsFloorsAndWhatStandsOnTheFirst() {
        val (_, map) = openMapTab()
        val floors = map.floorsViewModel.getState().value!!
        assertEquals(FloorsType.FLOORS_LOADED, floors.type)
        assertEquals(listOf("Ground floor", "Second floor"), floors.floors.map { it.name })
        assertEquals("Ground floor", map.mapToolbarView!!.findViewById<TextView>(R.id.floor_title).text.toString())
        val names = map.mapConfiguration.currentObjects.map { it.feature.name }
        assertTrue("objects on the ground floor: $names", names.containsAll(listOf("Desk 1A", "Atlas")))
    }
}
