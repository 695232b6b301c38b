/*
 * Holds the desk-booking UI state as LiveData of DeskState and launches loadDesk when created.
 * Each transition copies the current state with a new DeskStatus, such as ERROR, SHOW_DESK_ACTION,
 * NAVIGATE or HIDE_COMPONENT, plus the data that status needs. Check-in decisions rest on the
 * MOBILE_CHECK_IN feature flag, the account configuration and the selected schedule date. The
 * helpers in the companion object take the view model as a receiver or an argument and work
 * through its state and collaborators.
 */
package com.mireno.app.ui.screens.office.components.desks

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import com.mireno.app.ui.models.Desk
import com.mireno.app.ui.models.Reservation
import com.mireno.app.ui.models.ScheduleDate
import app.core.FeatureFlag
import common.DateUtils
import app.core.FeatureFlagProvider
import api.repository.EnvoyApiRepository as NetworkRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import handlers.IntentHandler
import deskstate.Card
import schedule.desk.DeskState
import timber.log.Timber
import app.schema.EnvoyAccountConfig
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import app.core4.requireValue
import java.util.Date

internal class BookDeskComponentViewModel(
    private val analytics: AnalyticsTracker,
    private val featureFlagProvider: FeatureFlagProvider,
    private val userManager: UserManager,
    private val envoyAccountConfig: EnvoyAccountConfig,
    private val networkRepository: NetworkRepository
) : ViewModel(), IntentHandler {

    private val stateLiveData: MutableLiveData<DeskState> by lazy {
        MutableLiveData(DeskState())
    }

    val state: MutableLiveData<DeskState>
        get() = stateLiveData

    /**
     * With unlimited capacity, sendIntent never suspends on a full channel.
     */
    private val eventChannel: Channel<Card> by lazy {
        Channel<Card>(Channel.UNLIMITED)
    }

    init {
        viewModelScope.launch { loadDesk() }
    }

    companion object {

        /**
         * Declared as an extension inside the companion, so callers need the companion in scope
         * and a BookDeskComponentViewModel receiver. The default range is computed from the
         * current date on each call.
         */
        fun BookDeskComponentViewModel.refreshSchedule(
            startDate: Date = DateUtils.startOfRange(Date()),
            endDate: Date = DateUtils.endOfRange(Date())
        ) {
            // When the account has no check-in available, the component is hidden and no schedule
            // request is made.
            if (!envoyAccountConfig.isCheckInAvailable()) {
                hideComponent()
                return
            }
            viewModelScope.launch {
                try {
                    // The network call runs on the IO dispatcher, and its result is posted back
                    // into the state.
                    val schedule = withContext(Dispatchers.IO) {
                        networkRepository.getSchedule(startDate, endDate)
                    }
                    state.postValue(state.requireValue().copy(schedule = schedule))
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    Timber.e(error, "Failed to refresh the schedule.")
                    state.postValue(state.requireValue().copy(status = DeskStatus.ERROR))
                }
            }
        }

        /**
         * Moves to SHOW_DESK_ACTION for the chosen date and desk.
         */
        fun showDeskAction(
            viewModel: BookDeskComponentViewModel,
            date: ScheduleDate,
            desk: Desk,
            isAvailable: Boolean
        ) {
            viewModel.state.postValue(
                viewModel.state.requireValue().copy(
                    status = DeskStatus.SHOW_DESK_ACTION,
                    desk = desk,
                    scheduleDate = date,
                    checkInTime = if (viewModel.isMobileCheckInEnabled()) {
                        // A check-in time is attached only when mobile check-in is fully enabled,
                        // otherwise null.
                        viewModel.envoyAccountConfig.getCheckInTime()
                    } else {
                        null
                    },
                    isCheckInAllowed = viewModel.isCheckInAllowed(),
                    isDeskAvailable = isAvailable
                )
            )
        }

        /**
         * Builds a Reservation from the selected schedule date, the location ID and the current
         * user, then sets the NAVIGATE status. setValue applies it synchronously, so this must be
         * called on the main thread.
         */
        fun navigateToDesk(viewModel: BookDeskComponentViewModel, isNavigating: Boolean) {
            if (isNavigating) {
                viewModel.analytics.trackNavigation()
            }
            val date = viewModel.state.requireValue().scheduleDate
            // Without a selected date, the state switches to ERROR with the generic error message
            // and no reservation is built.
            if (date == null) {
                Timber.e("Failed to view desk, schedule date was not available.")
                viewModel.showError(R.string.generic_error, null)
                return
            }
            // A missing location ID throws IllegalStateException through error() rather than
            // showing an error state.
            val buildingId = viewModel.userManager.getLocationId()
                ?: error("No location ID found when attempting to view desk.")
            val reservation = Reservation(
                date,
                buildingId,
                viewModel.userManager.getUser().id,
                viewModel.userManager.getUser().email
            )
            viewModel.state.setValue(
                viewModel.state.requireValue().copy(
                    status = DeskStatus.NAVIGATE,
                    reservation = reservation,
                    scheduleDate = date,
                    isNavigating = isNavigating
                )
            )
        }

    }

    /**
     * Unlike the calendar version, this keeps the action callback in the state as errorAction.
     */
    override fun showError(messageId: Int?, action: ((View) -> Unit)?) {
        state.postValue(
            state.requireValue().copy(
                status = DeskStatus.ERROR,
                errorMessage = messageId,
                errorAction = action
            )
        )
    }

    /**
     * Example: with checkInTime set and checkOutTime null, the user is still checked in, so this
     * returns false. When both are set, or when checkInTime is null, the result comes from
     * isMobileCheckInEnabled.
     */
    fun isCheckInAllowed(): Boolean {
        val date = state.requireValue().scheduleDate
        // Already checked in and not yet checked out
        if (date?.checkInTime != null && date.checkOutTime == null) return false
        return isMobileCheckInEnabled()
    }

    /**
     * All three must hold: the feature flag is on, the account offers check-in and a check-in time
     * is configured.
     */
    fun isMobileCheckInEnabled(): Boolean {
        return featureFlagProvider.isEnabled(FeatureFlag.MOBILE_CHECK_IN) &&
                envoyAccountConfig.isCheckInAvailable() &&
                envoyAccountConfig.getCheckInTime() != null
    }

    /**
     * Uses setValue, so the status changes at once and the call must be made on the main thread.
     */
    fun hideComponent() {
        state.setValue(state.requireValue().copy(status = DeskStatus.HIDE_COMPONENT))
    }

    fun sendIntent(action: Card) {
        viewModelScope.launch { eventChannel.send(action) }
    }
}
