package com.mireno.app.ui.dialogs.solrato

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.core4.requireValue
import app.solrato.CoworkerIntent
import app.solrato.SearchType
import app.solrato.SolraToState
import app.ui.events.ViewModelEventCollector
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Base of the coworker picker dialogs: holds the picker state and hands each intent sent through
 * [intentChannel] to ViewModelEventCollector (kind 27, coworker selection). Subclasses load the
 * coworker pages.
 */
abstract class CoworkerPickerViewModel : ViewModel() {

    val state: MutableLiveData<SolraToState> by lazy { MutableLiveData(SolraToState()) }

    val intentChannel: Lazy<Channel<CoworkerIntent>> = lazy { Channel(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            for (intent in intentChannel.value) {
                ViewModelEventCollector(this@CoworkerPickerViewModel, 27).emit(intent)
            }
        }
    }

    fun dispatch(intent: CoworkerIntent) {
        viewModelScope.launch { intentChannel.value.send(intent) }
    }

    /** Sends [intent] from the picker's views, like [dispatch]. */
    fun processIntent(intent: CoworkerIntent) = dispatch(intent)

    /** Shows [error]. */
    fun setState(error: StateError) {
        state.value = state.requireValue().copy(type = SearchType.ERROR, error = error)
    }

    /** First load: the first page of coworkers for the default query. */
    open suspend fun fetchData() {
        fetchEmployees(DEFAULT_QUERY, 1, true)
    }

    /**
     * Loads page [pageIndex] of the coworkers matching [query]; a new query replaces the searched
     * list, a further page is appended to it.
     */
    abstract suspend fun fetchEmployees(query: String?, pageIndex: Int, isNewQuery: Boolean)

    companion object {
        /** The query of the unfiltered coworker list. */
        const val DEFAULT_QUERY = ""
    }
}
