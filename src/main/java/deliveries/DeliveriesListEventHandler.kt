/*
 * Handles deliveries-list events for a fragment, acting in one of two roles chosen by switching.
 * With 0 it forwards a tapped ListItem to the view model as a click intent. With any other value
 * it renders a DeliveriesListState: showing an error and items, clearing the list for loading,
 * binding loaded items, or navigating to the detail screen.
 */
package deliveries

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.core.showErrorSnackbarIfVisible
import app.core4.navigateSafely
import app.deliveries.DeliveryDetailAction as DeliveryDetailDestination
import deliveries.ListingKind as DeliveriesListStatus
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class DeliveriesListEventHandler(
    val fragment: DeliveriesListFragment,
    val switching: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // 0 means a row click; every other value treats the argument as a state to render.
        when (switching) {
            // list item clicked
            0 -> {
                val item = value as ListItem
                fragment.viewModel.dispatch(DeliveryItemClickedIntent(item))
            }
            // render a new state
            else -> {
                val state = value as DeliveriesListState
                when (state.type) {
                    DeliveriesListStatus.ERROR -> {
                        fragment.showErrorSnackbarIfVisible(state.error)
                        // An error state still binds its adapter items, so previously loaded rows
                        // stay visible under the snackbar.
                        fragment.bindDeliveries(state.adapterItems)
                    }
                    DeliveriesListStatus.LOADING -> {
                        fragment.binding.imageView.visibility = View.GONE
                        fragment.binding.textView.visibility = View.GONE
                        fragment.binding.recyclerView.visibility = View.VISIBLE
                        // Emptying items makes the adapter show its three loading placeholders.
                        // notifyDataSetChanged is needed because setting items does not refresh
                        // the list itself.
                        fragment.adapter.items = emptyList()
                        fragment.adapter.notifyDataSetChanged()
                    }
                    DeliveriesListStatus.DELIVERIES_LOADED -> {
                        fragment.bindDeliveries(state.adapterItems)
                    }
                    DeliveriesListStatus.NAVIGATE -> {
                        val navController = fragment.view?.findNavController()

                        if (navController != null) {
                            // Navigation happens only while the list screen is the current
                            // destination, so a NAVIGATE state handled after leaving that screen
                            // does nothing.
                            if (navController.currentDestination?.id == R.id.fmDeliveriesListScreen) {

                                val idToNavigateTo =
                                        when (state.destination) {
                                            // A tapped row (no destination set) and CALLBOX open the
                                            // detail; any other destination throws IllegalStateException.
                                            DeliveryDetailDestination.CALLBOX, null -> R.id.action_global_nav_amenity_fragment
                                            else -> error("Unknown destination ${state.destination}")
                                        }

                                // A NAVIGATE state without a delivery throws IllegalStateException
                                // before any navigation happens.
                                val delivery = state.delivery
                                if (delivery == null) {
                                    error("No Delivery?")
                                }

                                // The detail screen receives the delivery under the bundle key
                                // "delivery".
                                navController.navigateSafely(idToNavigateTo, bundleOf("delivery" to delivery))
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
