/*
 * Keeps the visitor list's state in one live data and updates it from list intents. Loading and
 * paging run in VisitorListLoader, which refresh and BundleData start. VisitorStateObserver is
 * launched in init and runs for the view model's whole life. refresh resets paging and clears the
 * three visitor lists before loading; ApplyFilter stores the new filters and then refreshes.
 * filterMyVisitors keeps only the signed-in user's visitors when the host filter asks for them.
 */
package com.mireno.app.ui.screens.visitor.fragments.visitorlist

import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.StateError
import com.mireno.data.legacy.models.Visitor
import app.core4.LiveDataUtils
import app.visitor.filter2.HostFilter
import kotlinx.coroutines.launch
import app.preferences.AppPreferences
import api.repository.EnvoyApiRepository
import app.visitor.list.VisitorIntent
import app.visitor.list.VisitorIntentSender
import app.visitor.list.VisitorListLoader
import app.visitor.list.VisitorListState
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import app.visitor.list.ApplyFilter
import app.visitor.list.BundleData
import app.visitor.list.NavigationHandled
import app.visitor.list.VisitorClickIntent
import app.visitor.AccessLevel
import app.visitor.list.VisitorStateObserver
import app.visitor.list.VisitorStateType as WorkplaceType

class VisitorListViewModel(
    val analytics: AnalyticsTracker,
    val featureConfigManager: RoomMeetingsState,
    val networkRepository: EnvoyApiRepository,
    val officeLocationManager: LocationManager2,
    val preferences: AppPreferences,
    val userManager: UserManager,
) : ViewModel() {

    /**
     * Returns the MutableLiveData itself, created by the lazy delegate on the first call.
     */
    @JvmName("currentState")
    fun getState() = stateLiveData.value

    val stateLiveData = lazy { MutableLiveData(VisitorListState()) }
    /**
     * A channel of list intents with unlimited capacity, so a send into it never suspends.
     */
    val secondaryState = lazy { Channel<VisitorIntent>(Channel.UNLIMITED) }

    companion object {
        /**
         * Returns every visitor, in the given order, unless the host filter is MY_VISITORS; then
         * it keeps only visitors whose host employee id equals the signed-in user's. An empty
         * input gives an empty list.
         */
        @JvmStatic
        fun filterMyVisitors(
            viewModel: VisitorListViewModel,
            visitors: List<Visitor>
        ): ArrayList<Visitor> {
            val filteredVisitors = ArrayList<Visitor>()

            // The filter is read from the state once per visitor, and requireUser is called only
            // on the MY_VISITORS branch.
            visitors.forEach { visitor ->
                val isMyVisitor = LiveDataUtils.requireValue(viewModel.getState()).hostFilter == HostFilter.MY_VISITORS
                if (isMyVisitor) {
                    if (visitor.hostEmployeeId == viewModel.userManager.requireUser().employeeId) {
                        filteredVisitors.add(visitor)
                    }
                } else {
                    filteredVisitors.add(visitor)
                }
            }
            return filteredVisitors
        }
    }

    fun refresh() {
        // Paging restarts at page 1 with more pages assumed, and the three visitor lists are
        // cleared so the loader fills them anew.
        getState().value =
            LiveDataUtils.requireValue(getState())
                .copy(
                    isLoadingFirstPage = true,
                    hasMorePages = true,
                    page = 1,
                    expectedVisitors = null,
                    signedInVisitors = null,
                    signedOutVisitors = null,
                )
        // The loader is launched after the reset state is set, so it starts from page 1.
        viewModelScope.launch { VisitorListLoader(this@VisitorListViewModel).load() }
    }

    fun dispatchAction(intent: VisitorIntent) {
        viewModelScope.launch { VisitorIntentSender(this@VisitorListViewModel, intent).send() }
    }

    /**
     * Keeps the rest of the list state and switches the type to ERROR with the given error.
     */
    fun showError(error: StateError) {
        getState().value =
            LiveDataUtils.requireValue(getState())
                .copy(
                    type = WorkplaceType.ERROR,
                    error = error,
                )
    }

    init {
        // Runs in viewModelScope for the whole life of the view model.
        viewModelScope.launch { VisitorStateObserver(this@VisitorListViewModel).observe() }
        // Copies the stored re-invite popup flag into the state when the view model is created.
        getState().value =
            LiveDataUtils.requireValue(getState()).copy(
                hasSeenReInvitePopup = preferences.hasSeenReInvitePopup,
            )
        analytics.setCurrentScreen("visitor_list")
    }

    /** The list state; the same live data as [getState]. */
    val state get() = getState()

    /** Applies an intent of the list screen. */
    fun handleIntent(intent: VisitorIntent) {
        // BundleData loads without resetting paging, unlike refresh. A visitor click sets
        // HOST_SELECTED with that visitor and destination DETAIL. NavigationHandled later sets the
        // type back to BASE and the destination back to NONE.
        when (intent) {
            is BundleData -> viewModelScope.launch { VisitorListLoader(this@VisitorListViewModel).load() }
            is NavigationHandled -> getState().value =
                LiveDataUtils.requireValue(getState()).copy(type = WorkplaceType.BASE, destination = AccessLevel.NONE)
            is VisitorClickIntent -> getState().value = LiveDataUtils.requireValue(getState())
                .copy(type = WorkplaceType.HOST_SELECTED, selectedVisitor = intent.visitor, destination = AccessLevel.DETAIL)
            is ApplyFilter -> {
                // The filters are stored before refresh runs, so the reload reads the new ones.
                getState().value = LiveDataUtils.requireValue(getState())
                    .copy(hostFilter = intent.hostFilter, statusFilter = intent.statusFilter)
                refresh()
            }
        }
    }

    /** The visitors of a response list (typed loosely by the response wrapper) that the host filter keeps. */
    fun Any?.filterMyVisitors(): ArrayList<Visitor> =
        filterMyVisitors(this@VisitorListViewModel, (this as? List<*>).orEmpty().filterIsInstance<Visitor>())
}
