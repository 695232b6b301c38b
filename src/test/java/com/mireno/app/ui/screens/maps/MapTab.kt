package com.mireno.app.ui.screens.maps

import android.app.Application
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The map tab of a signed-in user, as the map's tests reach it. */
object MapTab {

    /** The fragments the map tab's graph shows (the map, and the sheets over it). */
    fun shown(activity: EnvoyActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment).childFragmentManager.fragments

    /** Signs [email] in through the app's own login, starts the app from its launcher and opens the map tab. */
    fun open(email: String = "ada@northwind.example"): Pair<EnvoyActivity, MapFragment> {
        Host.startProcess()
        Host.signIn(email)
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
        return activity to shown(activity).first { it is MapFragment } as MapFragment
    }
}
