/*
 * Listens for clicks on two debug menu buttons: mode 0 submits the JWT field's footer text as a
 * JwtSubmittedIntent, and any other mode dispatches the reset intent.
 */
package app.debugmenu

import android.view.View
import com.mireno.app.ui.screens.debug.DebugMenuActivity

class DebugMenuClickListener(
    val activity: DebugMenuActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.viewModel.dispatchAction(JwtSubmittedIntent(activity.binding.jwtInputItem.footerText))
            }
            else -> {
                activity.viewModel.dispatchAction(ResetIntent.INSTANCE)
            }
        }
    }
}
