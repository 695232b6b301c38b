/*
 * Forwards a signed-in broadcast to the home fragment's view model as DeskSheetStatus.
 */
package app.home.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mireno.app.ui.screens.home.HomeFragment

class SignedInReceiver(
    private val fragment: HomeFragment,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // A null action does not match here, so intents without an action are ignored.
        if (intent.action.equals("com.mireno.app.SIGNED_IN")) {
            fragment.homeViewModel.onIntent(DeskSheetStatus)
        }
    }
}
