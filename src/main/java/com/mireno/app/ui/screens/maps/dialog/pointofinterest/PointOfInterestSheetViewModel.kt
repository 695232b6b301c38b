/*
 * Turns each intent given to loadPointOfInterest into the value of pointOfInterestState. The
 * intent goes into an unbounded channel, and a coroutine started at construction reads the channel
 * in order and posts each intent to the LiveData. Both coroutines run in viewModelScope, so they
 * end when the view model is cleared.
 */
package com.mireno.app.ui.screens.maps.dialog.pointofinterest

import app.poi.sheet.PointOfInterestSheetIntent as PointOfInterestSheetAction
import app.poi.sheet.PointOfInterestSheetIntent
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class PointOfInterestSheetViewModel(val analytics: AnalyticsTracker) : ViewModel() {

    val pointOfInterestState by lazy { MutableLiveData<PointOfInterestSheetIntent>() }

    internal val sheetState by lazy { Channel<PointOfInterestSheetAction>(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            for (action in sheetState) {
                if (action is PointOfInterestSheetIntent) {
                    pointOfInterestState.value = action
                }
            }
        }
    }

    fun loadPointOfInterest(action: PointOfInterestSheetAction) {
        // The channel is unlimited, so send never suspends and intents are queued in call order.
        viewModelScope.launch { sheetState.send(action) }
    }
}
