/*
 * A click handler that starts loading user data on the splash view model.
 */
package splash

import android.view.View
import app.account.SessionManager2
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel

class SplashClickListener(
    private val viewModel: SplashViewModel,
    private val fallback : String,
    private val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {

        // Kind 0 prefers the SessionManager2 auth token and uses fallback only when that token is
        // null; any other kind always uses fallback.
        if (kind == 0){
            val token = (viewModel.userManager as SessionManager2).authToken ?: fallback
            viewModel.loadUserData(token)
        } else {
            viewModel.loadUserData(fallback)
        }
    }
}
