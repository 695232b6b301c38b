/*
 * Wires the home screen's four explore tiles to the view model and redraws them from its state.
 * The init block gives each tile a click listener and subscribes render to the view model's
 * UiState. Taps go into the view model and come back as ExploreComponentState objects. For a
 * NAVIGATE state, render first starts the matching screen and reports NavigationHandled, and only
 * then sets visibility and subtitles.
 */
package components

import android.content.Intent
import android.view.View
import app.explore.ExploreClickListener
import app.explore.ExploreComponentState
import app.explore.ListKind
import app.explore.NavigationHandled
import app.home.support.DeliveriesArgs
import app.home.support.FlagParcelableA as EmergencyNotificationDestination
import app.home.support.FlagParcelableB as HomeDestination
import app.home.support.FlagParcelableD as RoomBookingDestination
import app.home.support.FlagParcelableE as VisitorsDestination
import com.mireno.app.R
import com.mireno.app.databinding.FragmentHomeBinding
import com.mireno.app.ui.screens.deliveries.DeliveriesActivity
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationActivity
import com.mireno.app.ui.screens.room.RoomActivity
import com.mireno.app.ui.screens.visitor.VisitorActivity

/**
 * The home screen's explore component: HomeFragment builds one per view. Its four tiles (in the
 * layout's order deliveries, visitors, rooms, emergency) send their taps to [viewModel], and every
 * state sets the tiles' visibility and subtitles; a NAVIGATE state opens the tile's screen.
 */
class ExploreComponentHandler(
    val activity: EnvoyActivity,
    val fragment: HomeFragment,
    val binding: FragmentHomeBinding,
    val viewModel: ExploreComponentViewModel
) {
    init {
        // Each tile is paired with this handler and its position, from 0 for the first tile to 3
        // for the fourth.
        binding.firstExplore.setOnClickListener(ExploreClickListener(this, 0))
        binding.secondExplore.setOnClickListener(ExploreClickListener(this, 1))
        binding.thirdExplore.setOnClickListener(ExploreClickListener(this, 2))
        binding.fourthExplore.setOnClickListener(ExploreClickListener(this, 3))
        // Observing with the view's lifecycle owner stops updates once the fragment's view is
        // destroyed, so the handler can only be built while that view exists.
        viewModel.UiState.observe(fragment.viewLifecycleOwner) { render(it) }
    }

    private fun render(state: ExploreComponentState) {
        if (state.type == ListKind.NAVIGATE) {
            val host = activity
            when (val destination = state.destination) {
                is DeliveriesArgs -> {
                    val intent = Intent(host, DeliveriesActivity::class.java)
                    // The extra takes an ArrayList, so the areas are copied into one.
                    intent.putParcelableArrayListExtra("delivery-areas", ArrayList(state.deliveryAreaList))
                    // With request code 9000, the result returns to the host activity, not the fragment.
                    host.startActivityForResult(intent, 9000)
                    // Sets the enter and exit animations for the screen switch just started.
                    host.overridePendingTransition(R.anim.stay, R.anim.slide_page_out_bottom)
                }
                is HomeDestination -> {
                    // Stay on home screen.
                }
                is EmergencyNotificationDestination -> {
                    // Started from the fragment so the result comes back to HomeFragment.
                    fragment.startActivityForResult(Intent(fragment.requireContext(), SendEmergencyNotificationActivity::class.java), 74748)
                }
                is VisitorsDestination -> {
                    val intent = Intent(host, VisitorActivity::class.java)
                    intent.putExtra("mode", "LIST")
                    host.startActivity(intent)
                    host.overridePendingTransition(R.anim.stay, R.anim.slide_page_out_bottom)
                }
                is RoomBookingDestination -> {
                    fragment.startActivityForResult(Intent(fragment.context, RoomActivity::class.java), 1337)
                    host.overridePendingTransition(R.anim.stay, R.anim.slide_page_out_bottom)
                }
                else -> throw IllegalStateException("Invalid destination: $destination")
            }
            // This is reached for every recognised destination, HomeDestination included; an
            // unknown destination throws first, so the view model is not told.
            viewModel.handleEvent(NavigationHandled)
        }

        // This runs for every state, navigating or not, so tile visibility always follows the
        // latest flags.
        binding.firstExplore.visibility = if (state.deliveriesEnabled) View.VISIBLE else View.GONE
        binding.secondExplore.visibility = if (state.visitorsEnabled) View.VISIBLE else View.GONE
        binding.thirdExplore.visibility = if (state.bookRoomsEnabled) View.VISIBLE else View.GONE
        binding.fourthExplore.visibility = if (state.showEmergencyNotifications) View.VISIBLE else View.GONE

        // Only a shown deliveries tile gets a subtitle, and the count goes in as text: a
        // deliveryCount of 3 fills the format argument with "3".
        if (state.deliveriesEnabled) {
            binding.firstExplore.subtitle = activity.getString(R.string.explore_label_drop_off_space, state.deliveryCount.toString())
        }
        binding.secondExplore.subtitle = activity.getString(R.string.explore_label_visitor, state.visitorCount.toString())
    }
}
