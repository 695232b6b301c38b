/*
 * Base activity that, on creation, logs a current_screen event with its class name to Firebase
 * Analytics and builds a DatabaseHelper over the window's decor root view.
 */
package app.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsTracker
import app.storage.DatabaseHelper
import com.google.firebase.analytics.FirebaseAnalytics

abstract class TrackedActivity : FragmentActivity() {
    lateinit var analytics: AnalyticsTracker

    private val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle().apply {
            putString("activity_name", this@TrackedActivity.javaClass.name)
        }
        firebaseAnalytics.logEvent("current_screen", bundle)

        val rootView: ViewGroup = window.decorView.rootView as ViewGroup
        // analytics must already be assigned by this point, or the lateinit read throws.
        DatabaseHelper(this, rootView, analytics)
    }
}
