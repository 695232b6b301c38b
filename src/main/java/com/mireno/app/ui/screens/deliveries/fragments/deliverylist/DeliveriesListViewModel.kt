package com.mireno.app.ui.screens.deliveries.fragments.deliverylist

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.repository.EnvoyApiRepository
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import app.card.StateError
import app.core4.DateHelpers
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.services.core.responses.EnvoyResponse
import app.account.RoomMeetingsState
import deliveries.DateGroup
import deliveries.DeliveriesListState
import deliveries.DeliveryStatusFilter
import deliveries.sendEvent
import deliveries.statuses
import app.graphql.Delivery as GqlDelivery
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import deliveries.ItemViewType
import deliveries.DeliveryListIntent as ListIntent
import deliveries.ListItem
import deliveries.ListingKind
import app.ui.events.ViewModelEventCollector
import deliveries.StatusHeader
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Separating the functionality of presenting and clicking actions on and attaining
 * deliveries
 *
 */
class DeliveriesListViewModel(
    private val networkRepository: EnvoyApiRepository,
    val analytics: AnalyticsTracker,
    userManager: UserManager,
    featureConfigManager: RoomMeetingsState
) : ViewModel() {
    val state: MutableLiveData<DeliveriesListState> by lazy { MutableLiveData(DeliveriesListState()) }
    var syncStatus: DeliveryStatusFilter = DeliveryStatusFilter.PENDING
    val userId = userManager.currentUser?.employeeId?.toString()
    /**
     * The feature counts as enabled only when the flag is set and a user id exists.
     */
    val isFeatureEnabled = featureConfigManager.state.deliveries.viewAllDeliveries && userId != null
    /**
     * When the feature is disabled, paging starts from the user id; when it is enabled, paging
     * starts with no cursor.
     */
    private val defaultCursor: String? = if (isFeatureEnabled) null else userId
    var cursor: String? = defaultCursor
    val pendingState = lazy { Channel<ListIntent>(Channel.UNLIMITED) }

    init {
        analytics.setCurrentScreen("deliveries")
        // The state collector starts before the first load.
        viewModelScope.launch { pendingState.value.receiveAsFlow().collect(ViewModelEventCollector(this@DeliveriesListViewModel, 9)) }
        // The first load waits for the main thread's current work: the screen that makes this view model hands it the
        // areas it was opened with (InitializeArgumentsIntent) right after, and the load asks for those.
        viewModelScope.launch(Dispatchers.Main) { load(false) }
    }

    /**
     * Load deliveries, showing the loading state while the request runs.
     * @param forceRefresh Passed through to the network repository
     */
    fun load(forceRefresh: Boolean) {
        // LOADING is set synchronously, so observers see it before the request is launched.
        val viewState = state.requireValue().copy(type = ListingKind.LOADING)
        state.value = viewState
        viewModelScope.launch { fetchDeliveries(this@DeliveriesListViewModel, forceRefresh) }
    }

    fun showError(error: StateError) {
        state.value = state.requireValue().copy(type = ListingKind.ERROR, error = error)
    }

    private companion object {
        /**
         * Fetches the next page of deliveries and merges it into the current state
         */
        private suspend fun fetchDeliveries(viewModel: DeliveriesListViewModel, forceRefresh: Boolean) {
            val deliveryAreaIds = arrayListOf<String>().apply {
                val items = viewModel.state.requireValue().deliveryAreas
                items.map { it.id }.forEach { add(it) }
            }
            val response = viewModel.networkRepository.fetchPage(viewModel.cursor, deliveryAreaIds, viewModel.syncStatus.statuses, viewModel.state.requireValue().page, forceRefresh)
            when(response) {
                is EnvoyResponse.Success -> {
                    val deliveries = response.requiredResponse.deliveries
                    // More pages are assumed only when the page came back exactly full. For
                    // example, 50 items gives true and 37 gives false.
                    val hasMorePages = deliveries.size == 50
                    // Collected items form the true key and the rest form the false key. A missing
                    // key becomes an empty list through orEmpty.
                    val items = deliveries.map { DeliveryItem((it as GqlDelivery).deliveryFragment) }.groupBy { it.isCollected() }
                    // A refresh's page replaces the rows held (the same page again would show each row twice).
                    val pendingState = if (forceRefresh) emptyList() else viewModel.state.requireValue().pendingDeliveries
                    // New items are appended after those already held in state.
                    val newPendingDeliveries = pendingState + items[false].orEmpty()
                    val pickedUpState = if (forceRefresh) emptyList() else viewModel.state.requireValue().pickedUpDeliveries
                    val newPickedUpDeliveries = pickedUpState + items[true].orEmpty()
                    val pending = groupByDate(newPendingDeliveries, R.string.status_active_items)
                    val pickedUp = groupByDate(newPickedUpDeliveries, R.string.status_picked_up)
                    // The pending section always comes before the picked-up section. Each section
                    // carries its own header.
                    val newRv = pending + pickedUp
                    viewModel.state.value = viewModel.state.requireValue().copy(type = ListingKind.DELIVERIES_LOADED, pendingDeliveries = newPendingDeliveries, pickedUpDeliveries = newPickedUpDeliveries, adapterItems = newRv, destination = null, hasMorePages = hasMorePages, page = viewModel.state.requireValue().page)
                }
                is EnvoyResponse.ErrorResponse -> viewModel.showError(StateError(titleResId = R.string.error_error, messageResId = R.string.error_message_general))
                is EnvoyResponse.NetworkError -> viewModel.showError(ErrorStateFactory.networkError(null))
            }
        }

        /**
         * Groups deliveries by date (today, last 7 days, earlier) and puts a status header
         * in front of them
         */
        fun groupByDate(data: List<DeliveryItem>, @StringRes headerId: Int): List<ListItem> {
            // An empty input returns no header at all.
            if (data.isEmpty()) return emptyList()
            val groupedResponse = data.groupBy {
                when {
                    // Today is tested first, so today's items never land in LAST_7_DAYS. An item
                    // from 3 days ago goes to LAST_7_DAYS and one from 10 days ago goes to
                    // EARLIER.
                    DateHelpers.isToday(it.receivedAt) -> DateGroup.TODAY // Todays
                    // 604800000 ms = 7 days
                    (System.currentTimeMillis() - it.receivedAt.time) < 604800000L -> DateGroup.LAST_7_DAYS // Last 7 days
                    else -> DateGroup.EARLIER // Earlier
                }
            }
            // Sections are ordered TODAY, LAST_7_DAYS, EARLIER, with the status header inserted at
            // index 0.
            return (DateGroup.TODAY.itemsFrom(groupedResponse) + DateGroup.LAST_7_DAYS.itemsFrom(groupedResponse) + DateGroup.EARLIER.itemsFrom(
                groupedResponse)).toMutableList<ListItem>().apply { add(0, StatusHeader(headerId, ItemViewType.STATUS_HEADER)) }
        }
    }

    fun dispatchAction(intent: ListIntent) {
        viewModelScope.launch { sendEvent(intent) }
    }

    /** The name the list screen's handlers send intents by. */
    fun dispatch(intent: ListIntent) = dispatchAction(intent)

    /** Whose deliveries the list shows: the paging cursor (the user's id, or null for everyone's). */
    val selectedFilter: String? get() = cursor

    /** The cursor the list starts with. */
    val defaultFilter: String? get() = defaultCursor

    /** The status the list shows. */
    val statusFilter: DeliveryStatusFilter get() = syncStatus
}
