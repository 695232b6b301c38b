/*
 * Holds the sent-log screen's state and loads its recipient list page by page, with analytics for
 * loads and filter taps. Every change replaces the whole SentLogState through copyState on one
 * LiveData. loadPage reads the announcement, filter and status from that state, marks it loading
 * and hands the request to load in viewModelScope. Intents go through send, and the unlimited
 * channel is drained by observeSentLog, which init starts and which runs for as long as the view
 * model lives.
 */
package com.mireno.app.ui.screens.notifications.activities.sentlog

import app.account.RoomMeetingsState
import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core4.requireValue
import app.util2.logErrorWithData
import app.util2.logEvent
import app.util2.AnalyticsHelpers
import kotlinx.coroutines.launch
import app.card.StateError
import app.remote.apollo.TemplateRepository
import app.sentlog.FilterType
import app.sentlog.SentLogIntent
import app.sentlog.SentLogState
import app.sentlog.SentLogStatus
import app.sentlog.loadSentLogRecipients as load
import app.ui.events.ViewModelEventCollector
import app.sentlog.sendSentLogIntent as send
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.accounts.result.UserManager

class SentLogViewModel(
    val context: Context,
    val analyticsManager: AnalyticsTracker,
    internal val sessionConfig: TemplateRepository,
    featureConfigManager: RoomMeetingsState,
    private val userManager: UserManager
) : ViewModel()
      {

    /**
     * Created on first access with a default SentLogState, so requireValue always has a value to
     * copy.
     */
    private val stateHolder: Lazy<MutableLiveData<SentLogState>> = lazy { MutableLiveData(SentLogState()) }
    /**
     * Unlimited capacity means sending never suspends or drops an intent while the collector is
     * busy.
     */
    val eventHolder: Lazy<Channel<SentLogIntent>> = lazy { Channel(Channel.UNLIMITED) }

    internal val state: MutableLiveData<SentLogState>
        get() = stateHolder.value

    init {
        viewModelScope.launch {
            observeSentLog()
        }
        (analyticsManager as AnalyticsTracker).setCurrentScreen("sent_log")
    }

    /**
     * The default is read at call time, so search() with no argument reruns the current query from
     * page 1 as a fresh, non-paginated load.
     */
    fun search(query: String = state.requireValue().query) {
        loadPage(1, query, false)
    }

    fun loadPage(page: Int, query: String, isPagination: Boolean) {
        // Drops any request while a first-page or next-page load is running; for example, a second
        // scroll during LOADING_MORE does nothing.
        if (state.requireValue().type == SentLogStatus.LOADING || state.requireValue().type == SentLogStatus.LOADING_MORE) {
            return
        }
        // A pagination request keeps the current list visible with LOADING_MORE, while a fresh
        // load uses LOADING.
        if (isPagination) {
            state.value = (
                state.requireValue().copyState(
                    type = SentLogStatus.LOADING_MORE
                )
            )
        } else {
            state.value = (
                state.requireValue().copyState(
                    type = SentLogStatus.LOADING
                )
            )
        }
        // Throws when the state holds no announcement id, after the status above has already been
        // set.
        val announcementId = checkNotNull(state.requireValue().announcement?.id) { "${String::class.java} is not found." }
        val filterType: FilterType? = state.requireValue().selectedFilterType
        // Only the third and fourth filters narrow the results; the others leave them unfiltered.
        val filterValue = when (filterType?.ordinal) {
            2 -> true
            3 -> false
            else -> null
        }
        viewModelScope.launch {
            load(filterType, announcementId, query, filterValue, page, isPagination)
        }
    }

    /**
     * Also clears isRefreshing, so the refreshing flag does not stay set after a failure.
     */
    fun setError(ex: StateError) {
        state.value = state.requireValue().copyState(
            type = SentLogStatus.ERROR, isRefreshing = false, error = ex
        )
    }

    fun dispatch(action: SentLogIntent) {
        viewModelScope.launch {
            send(action)
        }
    }

    fun logFilterEvent(
        name: String, func: String? = null, query: String? = null, filter: FilterType? = null, visitorId: String?
    ) {
        // Only whether func is non-null matters: it adds a second filter_tapped event after the
        // main one.
        val filterEventName = if (func != null) "filter_tapped" else null
        // Insertion order is query, filter, announcement_id, and null arguments are left out:
        // query "ann", no filter and id "42" give {query=ann, announcement_id=42}.
        val payloadMap = LinkedHashMap<String, Any>()
        query?.let { payloadMap["query"] = it }
        // The filter is recorded as its lowercased enum name.
        filter?.let { payloadMap["filter"] = it.name.lowercase() }
        visitorId?.let { payloadMap["announcement_id"] = it }
        analyticsManager.logErrorWithData(
            name = name, label = "sent_log", data = payloadMap
        )
        filterEventName?.let { AnalyticsHelpers.logEvent(analyticsManager, it, screen = "sent_log") }
    }

    /**
     * Logs one recipients request outcome ([actionType], e.g. MOBILE_SENT_LOG_LOAD_SUCCESS) with the
     * search [query] and the announcement id [sentId] (see [logFilterEvent]).
     */
    internal fun trackEvent(actionType: String, query: String?, sentId: String?) {
        logFilterEvent(name = actionType, query = query, visitorId = sentId)
    }

    /** Hands each intent sent to this screen to ViewModelEventCollector (kind 19, sent log). */
    suspend fun observeSentLog() {
        eventHolder.value.receiveAsFlow().collect(ViewModelEventCollector(this, 19))
    }
}
