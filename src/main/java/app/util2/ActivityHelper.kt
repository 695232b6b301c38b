package app.util2

import android.app.Activity
import android.content.Intent
import com.mireno.app.ui.screens.onboarding.OnboardingActivity

/**
 * Screen-stack helpers for activities that hand the user back to the start of the app.
 */
object ActivityHelper {

    /**
     * Closes every screen of the app's task and opens onboarding in a fresh one.
     */
    fun dismissAll(activity: Activity) {
        val intent = Intent(activity, OnboardingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }
}
