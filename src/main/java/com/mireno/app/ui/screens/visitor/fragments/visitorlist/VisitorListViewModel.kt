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
import app.visitor.list.VisitorListStateFactory
import app.visitor.list.VisitorStateObserver
import app.visitor.list.WorkplaceType

class VisitorListViewModel(
    val analytics: AnalyticsTracker,
    val featureConfigManager: RoomMeetingsState,
    val networkRepository: EnvoyApiRepository,
    val officeLocationManager: LocationManager2,
    val preferences: AppPreferences,
    val userManager: UserManager,
) : ViewModel() {

    fun getState() = stateLiveData.value

    val stateLiveData = lazy(VisitorListStateFactory.STATE_FACTORY)
    val secondaryState = lazy(VisitorListStateFactory.CHANNEL_FACTORY)

    companion object {
        // Builds a new list and leaves the input untouched; an empty input gives an empty list.
        @JvmStatic
        fun filterMyVisitors(
            viewModel: VisitorListViewModel,
            visitors: List<Visitor>
        ): ArrayList<Visitor> {
            val filteredVisitors = ArrayList<Visitor>()

            visitors.forEach { visitor ->
                val isMyVisitor = LiveDataUtils.requireValue(viewModel.getState()).hostFilter == HostFilter.MY_VISITORS
                if (isMyVisitor) {
                    if (visitor.hostEmployeeId == viewModel.userManager.requireUser().id) {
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
        // Paging goes back to page 1 and the upcoming and completed lists are cleared before the
        // loader starts, so it always loads from the first page.
        getState().value =
            LiveDataUtils.requireValue(getState())
                .copy(
                    isLoadingFirstPage = true,
                    isLoadingNextPage = false,
                    page = 1,
                    upcomingVisitors = null,
                    completedVisitors = null,
                )
        viewModelScope.launch(block = VisitorListLoader(this))
    }

    fun dispatchAction(intent: VisitorIntent) {
        viewModelScope.launch(block = VisitorIntentSender(this, intent))
    }

    fun showError(error: StateError) {
        getState().value =
            LiveDataUtils.requireValue(getState())
                .copy(
                    type = WorkplaceType.ERROR,
                    error = error,
                )
    }

    init {
        viewModelScope.launch(block = VisitorStateObserver(this))
        // Seeds the re-invite popup flag from preferences so a popup already seen is not shown
        // again.
        getState().value =
            LiveDataUtils.requireValue(getState()).copy(
                hasSeenReInvitePopup = preferences.hasSeenReInvitePopup,
            )
        analytics.setCurrentScreen("visitor_list")
    }
}
