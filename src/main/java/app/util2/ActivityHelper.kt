package app.util2

import android.app.Activity
import android.content.Intent
import app.core.startActivityNewTask
import app.onboarding2.AccountMode
import com.mireno.app.ui.screens.onboarding.OnboardingActivity

/**
 * Screen-stack helpers for activities that hand the user back to the start of the app.
 */
object ActivityHelper {

    /**
     * Closes every screen of the app's task and opens onboarding in a fresh one, to sign in one
     * more account (AccountMode.ADD_NEW_ACCOUNT: the accounts already on the device stay, and
     * onboarding does not route a signed-in user back to the home shell).
     */
    fun dismissAll(activity: Activity) {
        activity.startActivityNewTask(
            Intent(activity, OnboardingActivity::class.java).putExtra("mode", AccountMode.ADD_NEW_ACCOUNT.name)
        )
    }
}
