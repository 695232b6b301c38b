package app.util2

import android.app.Activity
import android.content.Intent
import app.core.startActivityNewTask
import com.mireno.app.ui.screens.onboarding.OnboardingActivity

/**
 * Screen-stack helpers for activities that hand the user back to the start of the app.
 */
object ActivityHelper {

    /**
     * Closes every screen of the app's task and opens onboarding in a fresh one.
     */
    fun dismissAll(activity: Activity) {
        activity.startActivityNewTask(Intent(activity, OnboardingActivity::class.java))
    }
}
