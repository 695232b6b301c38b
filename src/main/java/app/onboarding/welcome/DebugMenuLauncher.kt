package app.onboarding.welcome

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.mireno.app.ui.screens.debug.DebugMenuActivity

/** Opens the debug menu from the onboarding screens. */
object DebugMenuLauncher {

    /**
     * Bit 2 of [flags] turns dismissal off: flags 2 keeps the menu open after a successful
     * sign-in, flags 0 dismisses it. The result comes back to [activity] with request code 100.
     */
    @JvmStatic
    fun startDebugMenu(activity: FragmentActivity, flags: Int = 0) {
        val intent = Intent(activity, DebugMenuActivity::class.java)
        intent.putExtra("EXTRA_DISMISS_AFTER_SUCCESS", (flags and 2) == 0)
        intent.putExtra("EXTRA_SKIP_ON_BOARDING", false)
        activity.startActivityForResult(intent, 100)
    }
}
