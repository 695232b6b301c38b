package helpers

import android.app.Activity
import android.content.Intent
import com.mireno.app.ui.screens.onboarding.OnboardingActivity

/** Moves between the signed-in app and onboarding. */
object SessionNavigator {

    /**
     * Starts onboarding in a new task that replaces every open screen, as after the last account
     * is signed out, and closes [activity].
     */
    fun navigateToOnboarding(activity: Activity) {
        activity.startActivity(
            Intent(activity, OnboardingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }
}
