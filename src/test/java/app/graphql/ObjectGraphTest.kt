/*
 * Checks that the launcher activity, its splash fragment and the view models each of them holds
 * all get the application's own lifecycle-state and user-manager objects. A fresh process is
 * started, the activity is built from the package's launch intent, and the main looper is drained
 * so that the navigation host can add the splash. References are then compared by identity. The
 * backend starts once for the whole class, before any test runs.
 */
package app.graphql

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashFragment
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The decompiled Hilt graph makes the application's, an activity's, a fragment's and a view model's objects. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ObjectGraphTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /**
     * This is a getter rather than a stored value, so every read asks ApplicationProvider again
     * and gets the application of the current process.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()

    @Test
    fun theLauncherItsSplashAndTheirViewModelsGetTheApplicationsSingletons() {
        Host.startProcess()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, launch).create().get()
        // Runs the fragment transactions that are still pending; without this the navigation host
        // may not have added the splash yet, and the lookup below would fail.
        shadowOf(Looper.getMainLooper()).idle()
        val splash = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first { it is SplashFragment } as SplashFragment

        // assertSame checks identity, so two equal but separate instances would fail.
        assertSame(app.lifeCycleState, activity.lifeCycleState)
        assertSame(app.lifeCycleState, splash.lifeCycleState)
        assertSame(app.userManager, activity.viewModel.userManager)
        assertSame(app.userManager, splash.splashViewModel.userManager)
    }
}
