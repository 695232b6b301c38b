/*
 * Holds the recipient details dialog's state in a lazily created LiveData and an unlimited intent
 * channel. init starts observeRecipient in viewModelScope, where it runs for the view model's
 * lifetime, and logs a recipient_details screen-displayed event once per view model.
 */
package com.mireno.app.ui.screens.notifications.dialogs

import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import helpers.logScreenDisplayedEvent
import kotlinx.coroutines.launch
import app.parcel2.RecipientSentLogState as RecipientSentLogStateHandler
import app.parcel2.RecipientSentLogIntent
import kotlinx.coroutines.channels.Channel
import recipientlog.observeRecipient

class RecipientSentLogViewModel(
    context: Context, analyticsManager: AnalyticsTracker
) : ViewModel() {

    private val stateHolder: Lazy<MutableLiveData<RecipientSentLogStateHandler>> =
        lazy { MutableLiveData(RecipientSentLogStateHandler()) }
    val eventHolder: Lazy<Channel<RecipientSentLogIntent>> =
        lazy { Channel(Channel.UNLIMITED) }

    /**
     * Returns the LiveData itself, creating it with a default state on first access.
     */
    val state get() = stateHolder.value

    init {
        viewModelScope.launch {
            observeRecipient()
        }
        logScreenDisplayedEvent(
            analyticsManager = analyticsManager, eventName = "recipient_details"
        )
    }
}
