/*
 * Drives map search from a query text. queryFlow feeds two debounced pipelines, one for results
 * and one for suggestions. Each pipeline runs two handlers for every query and then switches to a
 * SearchStateFlow, exposed as a StateFlow. Construction also launches three coroutines that
 * observe state, events and errors. queryFlow and both StateFlows are seeded from the LiveData
 * state's current value, so that value must exist when the view model is built.
 */
package com.mireno.app.ui.screens.maps.search

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import com.mireno.app.R
import kotlinx.coroutines.channels.Channel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.account.LocationManager2
import app.account.RoomMeetingsState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.core4.LiveDataUtils
import app.mapsearch.MapSearchIntent
import app.mapsearch.MapSearchState
import app.mapsearch.MapSearchStateFactory
import app.mapsearch.ObserveErrorsCoroutine
import app.mapsearch.ObserveEventsCoroutine
import app.mapsearch.ObserveStateCoroutine
import mapsearch.ResultsQueryHandler
import mapsearch.ResultsStateHandler
import app.mapsearch.sendSearchEvent
import mapsearch.SearchStateFlow
import mapsearch.SuggestionsQueryHandler
import mapsearch.SuggestionsStateHandler
import api.repository.ApolloViewModel
import api.repository.EnvoyApiRepository
import app.graphql.DeskOccupancyRules as ApmTraceWorker

class MapSearchViewModel(
    private val searchRepository: ApolloViewModel?,
    val networkRepository: EnvoyApiRepository,
    val analytics: AnalyticsTracker,
    val officeLocationManager: LocationManager2,
    val settingsStore: ApmTraceWorker,
    val featureConfigManager: RoomMeetingsState
) : ViewModel() {
    /**
     * Lazy, so the getState call in the queryFlow initializer below is what first creates the
     * LiveData, during construction.
     */
    val state by lazy { MapSearchStateFactory.MAP_SEARCH_STATE_FACTORY() as MutableLiveData<MapSearchState> }
    val events = lazy { MapSearchStateFactory.SEARCH_EVENT_FLOW_FACTORY() as Channel<Any> }
    /**
     * Starts from the query already in the state; requireValue fails here if the factory's
     * LiveData holds no value.
     */
    val queryFlow = MutableStateFlow(LiveDataUtils.requireValue(getState()).query)
    /**
     * Declared without an initializer, so both flows must be assigned in init.
     */
    val suggestionsFlow: StateFlow<MapSearchState>
    val resultsFlow: StateFlow<MapSearchState>
    var searchJob: Job? = null
    var suggestionJob: Job? = null

    init {
        // debounce(200) only passes a query after 200 ms without a newer one; typing "a" then "ab"
        // within that window emits only "ab". flatMapLatest cancels the previous SearchStateFlow
        // when a new query arrives. WhileSubscribed(5000) keeps the upstream alive for five
        // seconds after the last collector leaves.
        resultsFlow = queryFlow.debounce(200L)
            .onEach { ResultsQueryHandler(this@MapSearchViewModel, it) }
            .onEach { ResultsStateHandler(this@MapSearchViewModel, it) }
            .flatMapLatest { SearchStateFlow(this@MapSearchViewModel, it, 0) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000L),
                initialValue = LiveDataUtils.requireValue(getState())
            )
        // Mirrors the results pipeline with its own handlers and a last SearchStateFlow argument
        // of 1 instead of 0; it debounces queryFlow independently of the results pipeline.
        suggestionsFlow = queryFlow.debounce(200L)
            .onEach { SuggestionsQueryHandler(this@MapSearchViewModel, it) }
            .onEach { SuggestionsStateHandler(this@MapSearchViewModel, it) }
            .flatMapLatest { SearchStateFlow(this@MapSearchViewModel, it, 1) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000L),
                initialValue = LiveDataUtils.requireValue(getState())
            )
        // Each observer is launched once and runs until viewModelScope is cancelled.
        viewModelScope.launch { ObserveStateCoroutine(this@MapSearchViewModel).run() }
        viewModelScope.launch { ObserveEventsCoroutine(this@MapSearchViewModel).run() }
        viewModelScope.launch { ObserveErrorsCoroutine(this@MapSearchViewModel).run() }
    }

    /**
     * Renamed for the JVM because the state property already produces a getter named getState.
     */
    @JvmName("stateLiveData")
    fun getState(): MutableLiveData<MapSearchState> =
        state as MutableLiveData<MapSearchState>

    /**
     * Keeps the current state and attaches an error with a fixed title; n becomes the message
     * resource and may be null.
     */
    fun showTitle(n: Int?) {
        getState().value = LiveDataUtils.requireValue(
            getState()
        ).withError(
            StateError(
                titleResId = R.string.map_search_view_model_title_res_id,
                messageResId = n
            )
        )
    }

    /**
     * Each intent gets its own coroutine in viewModelScope; none are handled after the view model
     * is cleared.
     */
    fun dispatch(mapSearchIntent: MapSearchIntent) {
        viewModelScope.launch {
            sendSearchEvent(mapSearchIntent)
        }
    }
}
