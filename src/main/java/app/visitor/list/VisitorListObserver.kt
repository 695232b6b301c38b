/*
 * Turns emitted visitor-list and filter states into fragment UI updates and view-model actions.
 * VisitorListObserver branches on the state type. It toggles the progress, empty and refresh
 * indicators, passes the expected, signed-in and signed-out groups to the fragment, and shows the
 * re-invite popup after a load unless it has been seen. When a visitor is selected, it navigates
 * to the detail screen and then reports the navigation as handled. VisitorFilterObserver forwards
 * host and status filters to the list view model as one ApplyFilter action.
 */
package app.visitor.list

import android.view.View

import androidx.navigation.findNavController

import app.core.showErrorSnackbarIfVisible
import app.core4.navigateSafely
import app.visitor.ClearSearchIntent
import app.visitor.AccessLevel.DETAIL as Detail
import app.visitor.filter2.VisitorFilterState
import app.visitor.list.VisitorStateType.LOADING as ShowLoading
import app.visitor.list.VisitorStateType.ERROR as ShowError
import app.visitor.list.VisitorStateType.EMPTY as ShowVisitors
import app.visitor.list.VisitorStateType.LOADED as Loaded
import app.visitor.list.VisitorStateType.RESTORE as Refresh
import app.visitor.list.VisitorStateType.HOST_SELECTED as HostSelected

import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListFragment

/**
 * Reactive observer for VisitorListState that coordinates UI behavior.
 *
 * Responsibilities:
 * - Updates progress and empty views.
 * - Shows the error snackbar and the re-invite popup.
 * - Submits lists to the adapter.
 * - Navigates to the visitor detail for a selected visitor.
 * - Dispatches actions to the ViewModels.
 *
 */
class VisitorListObserver(
    private val fragment: VisitorListFragment
) : (VisitorListState) -> Unit {

    override fun invoke(state: VisitorListState) {
        val expected = state.expectedVisitors
        val signedIn = state.signedInVisitors
        val signedOut = state.signedOutVisitors

        // State types not listed here fall through to the empty else branch and change nothing.
        when (state.type) {
            ShowLoading -> {
                // The progress view gets the negation of isLoadingFirstPage, so a first-page load
                // passes false and later pages pass true. This is the only branch that submits
                // with a final argument of true.
                fragment.updateProgressView(state.isLoadingFirstPage.not())
                fragment.updateEmptyView(false)
                fragment.submitVisitors(expected, signedIn, signedOut, true)
            }

            // Marks the list empty and stops both indicators before the snackbar, so a failed
            // refresh leaves no spinner running. The lists are not resubmitted here.
            ShowError -> {
                fragment.updateEmptyView(true)
                fragment.updateProgressView(false)
                fragment.binding.swipeRefresh.isRefreshing = false
                fragment.showErrorSnackbarIfVisible(state.error)
            }

            ShowVisitors -> {
                // ClearSearchIntent goes to the visitor view model before the lists are submitted,
                // in both this branch and the Loaded branch.
                fragment.visitorViewModel.handleAction(ClearSearchIntent)
                fragment.updateProgressView(false)
                fragment.binding.swipeRefresh.isRefreshing = false
                fragment.updateEmptyView(true)
                fragment.submitVisitors(expected, signedIn, signedOut, false)

            }
            Loaded -> {
                fragment.visitorViewModel.handleAction(ClearSearchIntent)
                fragment.updateProgressView(false)
                fragment.binding.swipeRefresh.isRefreshing = false
                fragment.updateEmptyView(false)
                fragment.submitVisitors(expected, signedIn, signedOut, false)

                // The list has already been submitted above, so only the popup setup depends on
                // hasSeenReInvitePopup.
                if (state.hasSeenReInvitePopup) {
                    return
                }
                fragment.binding.reinvitePopup.run{
                    setTitle(R.string.re_invite_visitor_popup_header)
                    setDescription(R.string.re_invite_visitor_popup_body)
                    // Cancelling only hides the popup; this listener dispatches nothing to a view
                    // model.
                    onCancelClickListener = {
                        fragment.binding.reinvitePopup.visibility = View.GONE
                    }
                    visibility = View.VISIBLE
                }
            }
            // Only resubmits the lists. Progress, the empty view and the refresh indicator keep
            // whatever the previous state set.
            Refresh -> {
                fragment.submitVisitors(expected, signedIn, signedOut, false)
            }

            HostSelected -> {
                // Throws IllegalStateException with this message if a HostSelected state arrives
                // without a selected visitor.
                val visitor = checkNotNull(state.selectedVisitor) {
                    "Selected visitor is null when state type is ${state.type}"
                }
                // Fragment.view is null before the view is created and after it is destroyed;
                // navController is then null and navigation is skipped.
                val navController =
                    fragment.view?.let { it.findNavController() }

                // The action is issued only while the current destination is visitorsFragment;
                // from any other destination, nothing is navigated.
                if (navController != null && navController.currentDestination?.id == R.id.visitorsFragment) {
                    when (state.destination) {
                        Detail ->
                            navController.navigateSafely(
                                ActionVisitorListFragmentToBraroLixFragment(
                                    visitor = visitor,
                                )
                            )
                        else -> {
                            // Any destination other than Detail throws. The destination is checked
                            // only when navigation is attempted, so with no controller or another
                            // current destination this never runs.
                            throw IllegalStateException(
                                "Unknown destination: ${state.destination}"
                            )
                        }
                    }
                }
                // Dispatched whether or not navigation happened, but not reached if the
                // destination check above threw.
                fragment.listViewModel.dispatchAction(NavigationHandled)
            }

            else -> {}
        }
    }
}

/**
 * Reactive observer for VisitorFilterState that applies the chosen host and status filters
 * to the visitor list.
 */
class VisitorFilterObserver(
    private val fragment: VisitorListFragment
) : (VisitorFilterState) -> Unit {

    override fun invoke(state: VisitorFilterState) {
        // Only the filter state types with ordinals 2 and 4 carry filters to apply
        val ordinal = state.type.ordinal
        if (ordinal == 2 || ordinal == 4) {
            val viewModel = fragment.listViewModel
            // Both filters must be non-null for these types. checkNotNull throws
            // IllegalStateException naming the state type before anything is dispatched.
            val hostFilter = checkNotNull(state.hostFilter) {
                "Host filter is null when state type is ${state.type}"
            }
            val statusFilter = checkNotNull(state.statusFilter) {
                "Status filter is null when state type is ${state.type}"
            }
            // A single ApplyFilter carries both filters, so the list view model receives the host
            // and status choices in one action.
            viewModel.dispatchAction(ApplyFilter(hostFilter, statusFilter))
        }
    }
}
