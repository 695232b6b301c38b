/*
 * Reacts to navigation destination changes for one of four screens. The kind value picks the
 * screen and fixes what owner must be: 0 a MapFragment, 1 a DeliveriesActivity, 2 an
 * OnboardingActivity, and any other value a VisitorActivity. NavController calls
 * onDestinationChanged after each navigation, and the matching branch then adjusts that screen's
 * views, its view model or its analytics state. If kind does not match the owner's real type, the
 * first cast in that branch throws a ClassCastException.
 */
package app.navigation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.analytics.AnalyticsTracker2
import app.core4.LiveDataUtils
import app.deliveries.DeliveriesIntentMarker
import app.deliveries.SetShouldShowFilterOptionMenuIntent
import app.onboarding2.AccountMode
import app.onboarding2.OnboardingState
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.screens.deliveries.DeliveriesActivity
import com.mireno.app.ui.screens.deliveries.DeliveriesViewModel
import com.mireno.app.ui.screens.maps.MapFragment
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.mireno.app.ui.screens.visitor.VisitorActivity

class DestinationChangeListener(
    private val owner: Any,
    private val kind: Int,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (kind) {
            0 -> {
                val fragment = owner as MapFragment
                val parent = destination.parent
                // Only destinations nested in the bookDeskActionNav graph trigger the cleanup; a
                // destination with a null parent is skipped.
                if (parent != null && parent.id == R.id.bookDeskActionNav) {
                    fragment.viewModel
                    // Drops every pending map screen load-time measurement.
                    val loadTimes = AnalyticsTracker2.loadTimes
                    // Removal matches each key exactly, so a change to any of these strings must
                    // be mirrored wherever the same keys are added to loadTimes.
                    loadTimes.remove("Load Time - Map Screen Book Desk Action Load")
                    loadTimes.remove("Load Time - Map Screen Change Desk Action Load")
                    loadTimes.remove("Load Time - Map Screen Desk Bottom Sheet")
                    loadTimes.remove("Load Time - Map Screen Employee Bottom Sheet")
                    loadTimes.remove("Load Time - Map Screen Complete Load")
                    loadTimes.remove("Load Time - Map Screen Initial Load")
                    loadTimes.remove("Load Time - Map Screen Point of Interest Bottom Sheet")
                    loadTimes.remove("Load Time - Map Screen Room Bottom Sheet")
                    loadTimes.remove("Load Time - Map Screen Search Initial Load")
                    loadTimes.remove("Load Time - Map Screen Visitor Bottom Sheet")
                }
            }
            1 -> {
                val activity = owner as DeliveriesActivity
                when (destination.id) {
                    // On reloadDelivery, the filter menu is enabled with no delivery selected, and
                    // the header, the filter bar and its title all become visible.
                    R.id.reloadDelivery -> {
                        activity.viewModel.dispatch(SetShouldShowFilterOptionMenuIntent(null, true))
                        val header = activity.binding.header
                        header.visibility = View.VISIBLE
                        val container = activity.binding.filterBar.container as ConstraintLayout
                        container.visibility = View.VISIBLE
                        val title = activity.binding.filterBar.title as TextView
                        title.visibility = View.VISIBLE
                    }
                    R.id.reloadDeliverySuccess -> {
                        val viewModel: DeliveriesViewModel = activity.viewModel
                        // This destination must receive a DeliveryItem under "delivery". If
                        // arguments is null or the key is missing, casting null to the non-null
                        // DeliveryItem type throws.
                        val delivery = arguments?.get("delivery") as DeliveryItem
                        viewModel.dispatch(SetShouldShowFilterOptionMenuIntent(delivery, false))
                        val header = activity.binding.header
                        header.visibility = View.VISIBLE
                        val container = activity.binding.filterBar.container as ConstraintLayout
                        container.visibility = View.VISIBLE
                        val title = activity.binding.filterBar.title as TextView
                        // Unlike reloadDelivery, the title is hidden here while the header and the
                        // filter bar stay visible.
                        title.visibility = View.GONE
                        activity.viewModel.dispatch(DeliveriesIntentMarker.Default)
                    }
                    // loadDeliveries hides the header and the filter bar but leaves the title
                    // untouched, so the title keeps whatever visibility the previous destination
                    // set.
                    R.id.loadDeliveries -> {
                        val header = activity.binding.header
                        header.visibility = View.GONE
                        val container = activity.binding.filterBar.container as ConstraintLayout
                        container.visibility = View.GONE
                    }
                }
            }
            2 -> {
                val activity = owner as OnboardingActivity
                when (destination.id) {
                    // These authentication and account-flow destinations are shown without the
                    // toolbar.
                    R.id.checkAuthentication, R.id.duoRegistrationFragment, R.id.enrollToDuoFragment,
                    R.id.connectingDuoAccountFragment, R.id.loginDuoProgressFragment, R.id.addNewAccountFragment,
                    R.id.selectAccountsFragment, R.id.onFirebaseAuthAddNewAccountFragment, R.id.redirectFragment -> {
                        activity.binding.toolbar.visibility = View.GONE
                    }
                    // The toolbar shows only while adding another account: mode ADD_NEW_ACCOUNT
                    // gives VISIBLE, and any other mode gives GONE.
                    R.id.basicAuthenticationFragment -> {
                        val toolbar: View = activity.binding.toolbar
                        // The cast assumes the view model's state currently holds an
                        // OnboardingState.
                        val state = LiveDataUtils.requireValue(activity.viewModel.state) as OnboardingState
                        if (state.mode == AccountMode.ADD_NEW_ACCOUNT) {
                            toolbar.visibility = View.VISIBLE
                        } else {
                            toolbar.visibility = View.GONE
                        }
                    }
                    else -> {
                        // Any onboarding destination not listed above shows the toolbar, so a new
                        // destination gets it unless it is added to the GONE list.
                        activity.binding.toolbar.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Every destination change on the visitor screen, whatever its id, rebuilds the
                // menu.
                val activity = owner as VisitorActivity
                activity.updateMenu()
            }
        }
    }
}
