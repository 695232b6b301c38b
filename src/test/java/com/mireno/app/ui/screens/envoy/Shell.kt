package com.mireno.app.ui.screens.envoy

import androidx.test.core.app.ApplicationProvider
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
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup().get()
        Host.idle()
        beforeShell()
        val shell = Robolectric.buildActivity(EnvoyActivity::class.java, shadowOf(onboarding).nextStartedActivity).setup().get()
        Host.idle(30)
        return shell
    }

    /** The fragment the shell's navigation host shows. */
    fun screen(activity: EnvoyActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.fragments.first()
}
