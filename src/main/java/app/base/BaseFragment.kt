/*
 * Base fragment that inflates the layout named by layoutResId, reports the screen to Firebase and
 * to the analytics tracker once its view exists, and limits the size of saved state.
 * BASE_FRAGMENT_IDLE is marked busy in onCreateView and idle again in onViewCreated. Helpers let
 * subclasses check that a current location exists, restarting onboarding when it does not, and
 * that the view can still be touched.
 */
package app.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.account.LocationManager2
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker as AnalyticsManager
import app.bottomtab.BottomTabEvent
import app.core.startActivityNewTask as startActivityInNewTask
import app.core4.BundleIntentUtils
import app.graphql.BaseEnvoyApplication
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import timber.log.Timber

abstract class BaseFragment : Fragment() {
    companion object {
        const val INSTANCE_STATE = "instance.state"
        const val BACK_STACK_ENTRY_ID: String = "back_stack_entry_id"
        private const val FRAGMENT_NAME = "fragment_name"
        private const val MAX_BUNDLE_SIZE = 50
    }

    lateinit var officeLocationManager: LocationManager2

    lateinit var analytics: AnalyticsTracker

    /**
     * Subclasses must override this with a real layout, because the default 0 cannot be inflated.
     */
    @LayoutRes
    open val layoutResId: Int = 0

    /**
     * Returns true when a location is set. Otherwise it logs the current ID, starts
     * OnboardingActivity in a new task only if the app is in the foreground, finishes the activity
     * in either case, and returns false.
     */
    fun isLocationValid(): Boolean {
        officeLocationManager.location ?: run {
            Timber.e(
                "The current location object is not found. The current location ID is " +
                        officeLocationManager.currentLocationId() + ". Restarting the application."
            )
            if ((requireActivity().application as BaseEnvoyApplication).lifeCycleState.isInForeground) {
                requireActivity().startActivityInNewTask(
                    Intent(
                        requireActivity(),
                        OnboardingActivity::class.java
                    )
                )
            }
            requireActivity().finish()
            return false
        }
        return true
    }

    fun isViewReady(): Boolean {
        // activity is checked first so requireActivity cannot throw while the fragment is
        // detached.
        return activity != null &&
                !requireActivity().isFinishing &&
                isAdded &&
                !isDetached &&
                !isRemoving &&
                view != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        BottomTabEvent.BASE_FRAGMENT_IDLE.markBusy()
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // For example, a bundle reported at 60 KB is emptied while one at 49 KB is kept. Clearing
        // happens before super, so state the superclass adds is still written.
        if (BundleIntentUtils.bundleSizeKb(outState) >= MAX_BUNDLE_SIZE) {
            outState.clear()
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = Bundle().apply {
            putString(FRAGMENT_NAME, this@BaseFragment.javaClass.name)
        }
        (activity as BaseActivity).firebaseAnalytics.logEvent("current_screen", bundle)
        BottomTabEvent.BASE_FRAGMENT_IDLE.markIdle()
        trackView(analytics, viewName())
    }

    open fun trackView(analyticsManager: AnalyticsTracker, viewName: String) {
        viewName
            .takeIf { it.isNotBlank() }
            ?.let { (analyticsManager as AnalyticsManager).setCurrentScreen(it) }
    }

    open fun viewName(): String = String()
}
