/*
 * Fetches the next visitor page for the current filters and merges it into the view model's state.
 * load reads one snapshot, stops when no pages remain or a load is running, and publishes a
 * LOADING copy before the network call. Success appends the three filtered groups and advances the
 * page; failures go to showError. Later copies are built from the first snapshot, not from the
 * LOADING state.
 */
package app.visitor.list

import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.models.parcelable.VisitorsResponseWrapper
import app.schema.TimeZoneType
import app.schema.VisitorStatusFilter as VisitorStatus
import app.visitor.filter2.HostFilter
import app.visitor.filter2.StatusFilter
import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListViewModel
import com.mireno.data.legacy.models.Visitor
import com.mireno.services.core.responses.EnvoyResponse
import com.mireno.services.core.responses.EnvoyResponse.ErrorResponse
import com.mireno.services.core.responses.EnvoyResponse.NetworkError
import com.mireno.services.core.responses.EnvoyResponse.Success

internal class VisitorListLoader(private val viewModel: VisitorListViewModel) {

    suspend fun load() {

        val state: VisitorListState = viewModel.state.requireValue()

        if (!state.hasMorePages) {

            return
        }

        val type: VisitorStateType = state.type

        // The LOADING copy is published before the fetch suspends, so a second load started
        // meanwhile stops here instead of requesting the same page again.
        if (type == VisitorStateType.LOADING) {

            return
        }

        with(viewModel) {

            var page: Int = state.page

            state.copy(type = VisitorStateType.LOADING, isLoadingFirstPage = page == 1).also {

                viewModel.state.value = it
            }

            val isFilteringEnabled: Boolean = featureConfigManager.state.viewAllVisitors

            val hostFilter: HostFilter? = state.hostFilter

            // With the viewAllVisitors flag on, ALL_VISITORS sends no host type; otherwise the
            // filter maps to boss or mine. A null host filter always reaches the else branch and
            // throws.
            val hostType: TimeZoneType? = if (isFilteringEnabled && hostFilter == HostFilter.ALL_VISITORS) {

                null
            } else {

                when (hostFilter ?: throw IllegalStateException("Host filter is null when state type is $type")) {

                    HostFilter.ALL_VISITORS -> TimeZoneType.boss

                    HostFilter.MY_VISITORS -> TimeZoneType.mine
                }
            }

            // A null status filter throws; the message shows the type read before LOADING was set.
            val visitorStatus: VisitorStatus = when (state.statusFilter ?: throw IllegalStateException("Status filter is null when state type is $type")) {

                StatusFilter.ALL -> VisitorStatus.all

                StatusFilter.EXPECTED -> VisitorStatus.expected

                StatusFilter.SIGNED_IN -> VisitorStatus.signedIn

                StatusFilter.SIGNED_OUT -> VisitorStatus.signedOut
            }

            val response: EnvoyResponse<VisitorsResponseWrapper> = networkRepository.fetchVisitors(officeLocationManager.currentLocationId(), hostType, visitorStatus, page, null, null, false)

            when (response) {

                is Success -> {

                    val wrapper: VisitorsResponseWrapper = response.requiredResponse

                    // Each group goes through filterMyVisitors before sizes are taken, so the
                    // empty check and the paging decision use the filtered counts.
                    val expected: ArrayList<Visitor> = wrapper.expectedVisitors.filterMyVisitors()

                    val signedIn: ArrayList<Visitor> = wrapper.signedInVisitors.filterMyVisitors()

                    val signedOut: ArrayList<Visitor> = wrapper.signedOutVisitors.filterMyVisitors()

                    val expectedSize: Int = expected.size

                    val signedSize: Int = signedIn.size

                    val count = signedSize + signedOut.size

                    // Only a first page with no visitors in any group becomes EMPTY, keeping page
                    // and hasMorePages as they were. An empty later page falls to the else branch
                    // and appends nothing.
                    if (page == 1 && count + expectedSize == 0) {

                        state.copy(type = VisitorStateType.EMPTY).also { viewModel.state.value = it }
                    } else {

                        // More pages remain while a returned limit lies within the number of visitors received.
                        val hasMorePages = if (wrapper.entriesLimit !in 1..count) wrapper.invitesLimit in 1..expectedSize else true

                        page = state.page

                        // New visitors follow those already held, and page moves one past the page
                        // requested. Example: entriesLimit 20 with 12 signed in and 8 signed out
                        // is in 1..20, so hasMorePages is true; an empty page 3 makes both ranges
                        // empty, so false.
                        state.copy(type = VisitorStateType.LOADED, expectedVisitors = VisitorListState.appendVisitors(expected, state.expectedVisitors), hasMorePages = hasMorePages, page = page + 1, signedInVisitors = VisitorListState.appendVisitors(signedIn, state.signedInVisitors), signedOutVisitors = VisitorListState.appendVisitors(signedOut, state.signedOutVisitors)).also { viewModel.state.value = it }
                    }
                }

                is ErrorResponse -> showError(StateError(R.string.load_rooms_continuation_error_2, R.string.visitor_list_loader_error))

                is NetworkError -> showError(ErrorStateFactory.networkError(null))
            }
        }
    }
}
