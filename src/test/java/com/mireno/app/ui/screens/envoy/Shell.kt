package com.mireno.app.ui.screens.envoy

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import app.graphql.BaseEnvoyApplication
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The way a signed-in user reaches the main shell: the launcher's splash starts EnvoyActivity. */
object Shell {

    /**
     * Starts the process, signs [email] in, opens the launcher and then the activity the splash starts;
     * [beforeShell] runs just before that activity is created (to set up what the device offers it).
     */
    fun open(email: String = "grace@northwind.example", beforeShell: () -> Unit = {}): EnvoyActivity {
        Host.startProcess()
        Host.signIn(email)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        while (shadowOf(app).nextStartedActivity != null) Unit   // the sign-in's own restart
        answeredOnboarding(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup().get()
        Host.idle()
        // The splash starts the shell once the stored user is loaded: wait (bounded) for that start.
        var next: Intent? = null
        Host.idleUntil(10_000) { shadowOf(onboarding).nextStartedActivity?.also { next = it } != null }
        beforeShell()
        val shell = Robolectric.buildActivity(EnvoyActivity::class.java, next!!).setup().get()
        Host.idle(30)
        return shell
    }

    /**
     * The signed-in user answered the onboarding steps on an earlier start (the permission prompts, the virtual
     * assistant and the profile photo), so the splash goes on to the shell rather than to the first step still missing.
     */
    fun answeredOnboarding(app: android.app.Application) {
        app.getSharedPreferences("settings", 0).edit()
            .putBoolean("pref_asked_location_permission", true)
            .putBoolean("pref_asked_bluetooth_permissions", true)
            .putBoolean("pref_asked_notification_permissions", true)
            .putBoolean("pref_has_seen_virtual_assistant", true)
            .commit()
        ((app as BaseEnvoyApplication).userManager as SessionManager2).getUserPreferences().askedProfilePhoto = true
    }

    /** The fragment the shell's navigation host shows. */
    fun screen(activity: EnvoyActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.fragments.first()

    /** Taps the home's explore tile [index] (0 deliveries, 1 visitors, 2 rooms, 3 emergency) and gives the screen it starts. */
    fun exploreTile(shell: EnvoyActivity, index: Int): Intent {
        val home = screen(shell) as com.mireno.app.ui.screens.home.HomeFragment
        val tile = with(home.binding) { listOf(firstExplore, secondExplore, thirdExplore, fourthExplore) }[index]
        // The home's content can be longer than the screen: the tile is scrolled into view, as a person's swipe brings it.
        tile.requestRectangleOnScreen(android.graphics.Rect(0, 0, tile.width, tile.height), true)
        Host.tap(tile)
        Host.idle(2)
        return shadowOf(shell).nextStartedActivity
    }
}
