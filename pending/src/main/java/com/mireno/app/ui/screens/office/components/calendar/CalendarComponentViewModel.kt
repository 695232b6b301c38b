/*
 * Holds the office calendar's UI state as LiveData of CalendarState, starting from a default
 * state, then launching loadCalendar in viewModelScope and tracking the office screen once it is
 * created. Errors are written into that state by copying the current value. Whether a date counts
 * as selected is decided from the stored dates map or from the user's profile work hours.
 */
package com.mireno.app.ui.screens.office.components.calendar

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.DateUtils
import app.core.FeatureFlagProvider
import api.repository.EnvoyApiRepository as NetworkRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import handlers.IntentHandler
import calendarstate.CalendarState
import calendarstate.Card
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import app.core4.requireValue
import java.util.Date

internal class CalendarComponentViewModel(
    private val analytics: AnalyticsTracker,
    private val featureFlagProvider: FeatureFlagProvider,
    private val networkRepository: NetworkRepository,
    private val userManager: UserManager
) : ViewModel(), IntentHandler {

    private val stateLiveData: MutableLiveData<CalendarState> by lazy {
        MutableLiveData(CalendarState())
    }

    val state: MutableLiveData<CalendarState>
        get() = stateLiveData

    /**
     * Unlimited capacity means send never suspends, so each coroutine launched by sendIntent ends
     * as soon as its card is queued.
     */
    private val eventChannel: Channel<Card> by lazy {
        Channel<Card>(
            Channel.UNLIMITED
        )
    }

    init {
        viewModelScope.launch { loadCalendar() }
        analytics.trackScreen(OFFICE_SCREEN)
    }

    /**
     * Only the status and message ID change and the action callback is dropped; postValue means
     * observers see the update on the main thread later.
     */
    override fun showError(messageId: Int?, action: ((View) -> Unit)?) {
        state.postValue(
            state.requireValue().copy(
                status = CalendarStatus.ERROR,
                errorMessage = messageId
            )
        )
    }

    /**
     * True when the stored entry for this date is marked selected; otherwise it falls back to
     * DateUtils.isDateAvailable with the profile's workStart and workEnd, both passed as null when
     * there is no profile.
     */
    fun isDateSelected(date: Date): Boolean {
        val scheduleDate = state.requireValue().dates[date]
        return scheduleDate?.selected == true ||
                DateUtils.isDateAvailable(
                    date,
                    userManager.getProfile()?.workStart,
                    userManager.getProfile()?.workEnd
                )
    }

    fun sendIntent(card: Card) {
        viewModelScope.launch { eventChannel.send(card) }
    }

    companion object {
        private const val OFFICE_SCREEN = "Office"
    }
}
