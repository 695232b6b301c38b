/*
 * Base activity that adds analytics, touch tracking and session checks to each screen. On create
 * it reports push-notification opens, the screen name and a Firebase current_screen event. It then
 * builds the touch detector over the window's root view and starts or stops the LogRocket session
 * from the stored setting. Later touches reach that detector before normal dispatch. analytics,
 * lifeCycleState and officeLocationManager are lateinit and must be set before the methods that
 * read them run.
 */
package app.base

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.account.LocationManager2
import app.account.SessionManager2
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker.Companion.toPropertyArray
import app.core.startActivityNewTask
import app.core4.AnalyticsLogger
import app.core4.BundleIntentUtils
import app.core4.ConnectivityUtils
import app.storage.DatabaseHelper
import app.user.model.LifeCycleState
import app.graphql.BaseEnvoyApplication
import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.logrocket.core.SDK
import java.util.concurrent.ExecutionException
import timber.log.Timber

abstract class BaseTrackedActivity() : AppCompatActivity() {

    val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(/* context = */ this)
    }

    lateinit var officeLocationManager: LocationManager2

    lateinit var lifeCycleState: LifeCycleState

    lateinit var analytics: AnalyticsTracker

    private lateinit var detector: DatabaseHelper

    /**
     * Every touch goes to the detector first. The detector is only assigned in onCreate, so this
     * relies on no touch arriving before then.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        detector.tertiary.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The extra is cast with as?, so a value that is not a Map becomes null instead of
        // throwing.
        if (intent.hasExtra(EXTRA_IS_PUSH_NOTIFICATION)) {
            @Suppress("UNCHECKED_CAST")
            val data = intent.getSerializableExtra(EXTRA_PUSH_NOTIFICATION_DATA) as? Map<String, Any?>
            analytics.sendTrackEvent("Push Notification Opened", *data.toPropertyArray())
        }

        // analytics is read right after super.onCreate, so it must already be assigned by then.
        trackView(analytics, viewName())

        val screenParams = Bundle()
        screenParams.putString("activity_name", javaClass.name)
        firebaseAnalytics.logEvent("current_screen", screenParams)

        val rootView = window.decorView.rootView as ViewGroup
        detector = DatabaseHelper(context = this, view = rootView, analytics = analytics)

        // Stop or start the LogRocket session depending on the current setting.
        if (ConnectivityUtils.isLogRocketDisabled(this)) {
            AnalyticsLogger.enabled = false
            try {
                SDK.shutdown()
            } catch (ex: Exception) {
                Timber.e("LOG_ROCKET_STOP_SESSION: %s", ex)
            }
        } else if (!AnalyticsLogger.enabled) {
            try {
                // get() blocks until the new-session future completes. The flag is set only after
                // it returns and stays false on interruption or execution failure. A null future
                // skips the wait but still sets the flag.
                SDK.startNewSession()?.get()
                AnalyticsLogger.enabled = true
            } catch (ex: InterruptedException) {
                AnalyticsLogger.enabled = false
                Timber.e("LOG_ROCKET_START_SESSION: %s", ex)
            } catch (ex: ExecutionException) {
                AnalyticsLogger.enabled = false
                Timber.e("LOG_ROCKET_START_SESSION: %s", ex)
            }
        }

        supportActionBar?.elevation = 0f
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is saved normally only while the bundle is under 50 KB. A bundle at 50 KB or more
        // is emptied before the final super call.
        if (BundleIntentUtils.bundleSizeKb(outState) < 50.0) {
            super.onSaveInstanceState(outState)
        }
        if (BundleIntentUtils.bundleSizeKb(outState) >= 50.0) {
            outState.clear()
        }
        super.onSaveInstanceState(outState)
    }

    companion object {

        const val EXTRA_IS_PUSH_NOTIFICATION: String = "IS_PUSH_NOTIFICATION"

        const val EXTRA_PUSH_NOTIFICATION_DATA: String = "PUSH_NOTIFICATION_DATA"

        const val INSTANCE_STATE: String = "instance.state"
    }

    open fun viewName() = String()

    open fun trackView(analyticsManager: AnalyticsTracker, viewName: String) {
        // Blank names, including the default empty viewName, are not reported.
        val screenName = viewName.takeUnless { it.isBlank() }
        if (screenName != null) {
            analyticsManager.setCurrentScreen(screenName)
        }
    }

    fun isLocationValid(): Boolean {
        // Both a current id and an active location are needed. Otherwise the picker opens in
        // switch mode and the caller gets false.
        if (officeLocationManager.currentLocationId() != null && officeLocationManager.findActiveLocation() != null) {
            return true
        }

        val mode = LocationPickerMode.SWITCH_LOCATIONS
        val intent = Intent(this, LocationPickerActivity::class.java)
        intent.putExtra("mode", mode)
        startActivityForResult(intent, 420)
        return false
    }

    fun isUserValid(): Boolean {
        val sessionManager = (this.application as BaseEnvoyApplication).userManager as SessionManager2

        if (sessionManager.currentUser == null) {
            // Onboarding starts only in the foreground, but the activity finishes either way.
            if (lifeCycleState.isInForeground) {
                startActivityNewTask(Intent(this, OnboardingActivity::class.java))
            }
            finish()
            return false
        }

        return true
    }

    fun restartActivity() {
        val intent = intent
        // Transitions are suppressed around both finish and the relaunch, so the same intent
        // restarts the screen with no animation.
        overridePendingTransition(0, 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }
}
