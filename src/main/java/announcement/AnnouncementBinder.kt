/*
 * Binds the home screen's announcement section to its view model. The constructor starts observing
 * the component state on the fragment's view lifecycle. The static companion functions take the
 * binder as their first argument and do two jobs. Rendering rewires the ConstraintLayout links
 * between the announcement, search-result and placeholder views according to the search feature
 * check. It then shows the recycler with one shared adapter, or hides it when there are no cards.
 * Navigation opens the info screen for an announcement card and then notifies the view model.
 */
package announcement

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.card.AnnouncementCard
import app.recycler.CardAdapter
import app.locationpicker2.CallbackObserver
import app.home.support.Destination
import app.home.support.OfficeCardArgs
import app.home.support.SetLoadPerformanceTraceComponentIntent
import app.info.ContactRole
import employeedetail.StateHandler
import app.util2.LazyUtils
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.HomeViewModel
import com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import app.databinding.AnnouncementBinding

class AnnouncementBinder(
    private val fragmentActivity: EnvoyActivity,
    private val homeFragment: HomeFragment,
    private val binding: AnnouncementBinding,
    private val announcementComponentViewModel: AnnouncementComponentViewModel,
    private val homeViewModel: HomeViewModel
) {

    /**
     * Built on the first read of value and reused after that, so every render call attaches and
     * fills the same adapter instance.
     */
    private val cardAdapter: Lazy<CardAdapter> =
        LazyUtils.synchronizedLazy(AnnouncementAdapterLambda(this))

    init {
        // State is observed on the fragment's view lifecycle, so delivery stops when the view is
        // destroyed. The binder must be constructed once the fragment's view exists; if no
        // lifecycle owner is found, construction throws.
        val lifecycleOwner = homeFragment.viewLifecycleOwner
            ?: throw IllegalStateException("No fragment attached to activity.")

        // Each state change is delivered through a CallbackObserver that wraps a StateHandler
        // bound to this binder.
        announcementComponentViewModel.getState()
            .observe(lifecycleOwner, CallbackObserver(StateHandler(this, 28)))
    }

    /**
     * Passes the flag to the announcement view model and sets the load performance
     * trace component on the HomeViewModel.
     */
    fun reportAnnouncementsVisibility(isVisible: Boolean) {
        announcementComponentViewModel.handleAction(AudienceType(isVisible))
        // The component name is the class's toString(), for example "class
        // announcement.AnnouncementBinder", which identifies this section in the performance
        // trace.
        homeViewModel.onIntent(
            SetLoadPerformanceTraceComponentIntent(this::class.java.toString())
        )
    }

    /** Reloads the announcements; [withSpinner] shows the loading state while they load. */
    fun loadAnnouncements(withSpinner: Boolean) {
        announcementComponentViewModel.loadAnnouncements(withSpinner)
    }

    companion object {

        /**
         * Navigates to the announcement destination if valid.
         */
        @JvmStatic
        fun navigateToAnnouncement(binder: AnnouncementBinder, destination: Destination) {
            // Only an OfficeCardArgs destination whose card is an AnnouncementCard is accepted.
            // Any other destination or card throws IllegalStateException, so callers must route
            // only announcement destinations here.
            if (destination is OfficeCardArgs) {
                val card = destination.card
                if (card is AnnouncementCard) {
                    val announcement = card.announcement
                    val fragment = binder.homeFragment
                    val intent = Intent(fragment.context, DefaultInfoActivity::class.java).apply {
                        putExtra("EXTRA_MODE", ContactRole.ANNOUNCEMENT)
                        putExtra("EXTRA_ANNOUNCEMENT", announcement)
                    }
                    // The result comes back to the home fragment's onActivityResult with request
                    // code 2554.
                    fragment.startActivityForResult(intent, 2554)
                    // The view model is told only after the activity has been launched.
                    binder.announcementComponentViewModel.handleAction(ScreenEventObject)
                } else {
                    throw IllegalStateException("Invalid card: $card")
                }
            } else {
                throw IllegalStateException("Invalid destination: $destination")
            }
        }

        /**
         * Renders the provided list of announcements into the UI, rearranging the view
         * constraints and toggling the list's visibility.
         */
        @JvmStatic
        fun renderAnnouncements(binder: AnnouncementBinder, announcements: List<AnnouncementCard>) {
            val binding = binder.binding

            // Adjust layout constraints for announcement rendering
            val announcementViewC = binding.announcementView
            val announcementViewCLayoutParams = announcementViewC.layoutParams as ConstraintLayout.LayoutParams
            val viewModel = binder.announcementComponentViewModel
            val isSearchEnabled = viewModel.featureConfigManager.isSearchEnabled()
            val searchViewContainer = binding.searchViewContainer
            val searchResultsViewC = binding.searchResultsView
            val eePlaceholderViewC = binding.placeholderView

            // With search enabled, the vertical order is search container, announcements, search
            // results, placeholder. With search disabled, the order is search container, search
            // results, announcements, placeholder. The three blocks below must agree on the flag,
            // or the constraint chain will point in a circle.
            if (isSearchEnabled) {
                announcementViewCLayoutParams.topToBottom = searchViewContainer.id
                announcementViewCLayoutParams.bottomToTop = searchResultsViewC.id
            } else {
                announcementViewCLayoutParams.topToBottom = searchResultsViewC.id
                announcementViewCLayoutParams.bottomToTop = eePlaceholderViewC.id
            }
            // Setting layoutParams back on the view makes the changed constraints take effect.
            // Changing the fields of the params object alone does not relayout the view.
            announcementViewC.layoutParams = announcementViewCLayoutParams

            val searchResultsViewCLayoutParams = searchResultsViewC.layoutParams as ConstraintLayout.LayoutParams
            val isSearchEnabledForC = viewModel.featureConfigManager.isSearchEnabled()
            if (isSearchEnabledForC) {
                searchResultsViewCLayoutParams.topToBottom = announcementViewC.id
                searchResultsViewCLayoutParams.bottomToTop = eePlaceholderViewC.id
            } else {
                searchResultsViewCLayoutParams.topToBottom = searchViewContainer.id
                searchResultsViewCLayoutParams.bottomToTop = announcementViewC.id
            }
            searchResultsViewC.layoutParams = searchResultsViewCLayoutParams

            // The placeholder always sits below whichever view ends the chain above it: search
            // results when search is on, announcements when it is off.
            eePlaceholderViewC.layoutParams = (eePlaceholderViewC.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom =
                    if (viewModel.featureConfigManager.isSearchEnabled()) searchResultsViewC.id else announcementViewC.id
            }

            // Bind announcements to recycler view
            if (announcements.isNotEmpty()) {
                val recyclerContainer = binding.recyclerContainer
                val recyclerView = binding.recyclerView
                recyclerContainer.visibility = View.VISIBLE
                recyclerView.visibility = View.VISIBLE
                recyclerView.adapter = binder.cardAdapter.value
                recyclerView.isNestedScrollingEnabled = true
                // A new list is submitted, so later changes to the caller's list do not change
                // what the adapter holds.
                binder.cardAdapter.value.submitList(announcements.toList())
            } else {
                // GONE, not INVISIBLE, so the empty list takes no layout space between its
                // constrained neighbours.
                binding.recyclerContainer.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            }
        }
    }
}
