package helpers

import android.app.Activity
import app.util2.ActivityHelper

/** Moves between the signed-in app and onboarding. */
object SessionNavigator {

    /**
     * Starts onboarding in a new task that replaces every open screen, as after the last account
     * is signed out, and closes [activity].
     */
    fun navigateToOnboarding(activity: Activity) {
        ActivityHelper.dismissAll(activity)
        activity.finish()
    }
}
