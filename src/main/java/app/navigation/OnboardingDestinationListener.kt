/*
 * On each navigation change, picks the toolbar's visibility from the new destination's id. Only
 * the basic authentication screen also depends on the onboarding state.
 */
package app.navigation

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.core4.LiveDataUtils
import app.onboarding2.AccountMode
import app.onboarding2.OnboardingState
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity

/**
 * The onboarding screen's part of [DestinationChangeListener] (its kind 2): shows or hides the
 * toolbar for each onboarding destination.
 */
class OnboardingDestinationListener(private val activity: OnboardingActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val toolbar: View = activity.binding.value.toolbar
        toolbar.visibility = when (destination.id) {
            // Any destination missing from this list falls to the else branch and shows the
            // toolbar.
            R.id.checkAuthentication, R.id.duoRegistrationFragment, R.id.enrollToDuoFragment,
            R.id.connectingDuoAccountFragment, R.id.loginDuoProgressFragment, R.id.addNewAccountFragment,
            R.id.selectAccountsFragment, R.id.onFirebaseAuthAddNewAccountFragment, R.id.redirectFragment -> View.GONE
            // Shown only while another account is being added.
            R.id.basicAuthenticationFragment -> {
                // The mode is read only when the destination changes, so a later mode change
                // leaves the toolbar as it is until the next navigation.
                val state = LiveDataUtils.requireValue(activity.viewModel.state) as OnboardingState
                if (state.mode == AccountMode.ADD_NEW_ACCOUNT) View.VISIBLE else View.GONE
            }
            else -> View.VISIBLE
        }
    }
}
