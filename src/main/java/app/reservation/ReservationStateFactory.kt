/*
 * Supplies values through one invoke whose result depends on an integer code, with one shared
 * instance per code. Code 0 builds a MutableLiveData holding the base reservation state, 1 returns
 * Unit, and any other code builds a Channel.
 */
package app.reservation

import kotlinx.coroutines.channels.Channel

import androidx.lifecycle.MutableLiveData

import app.core4.DateHelpers

import com.mireno.app.ui.screens.schedule.fragments.scheduling.InviteType
import com.mireno.data.core.models.Interval

import java.util.Date

internal class ReservationStateFactory(val factoryType: Int) : () -> Any? {
    companion object {
        /**
         * Capacity Int.MAX_VALUE is Channel.UNLIMITED, so sends to the built channel never
         * suspend.
         */
        val unlimitedChannelFactory = ReservationStateFactory(2)
        val initialStateFactory = ReservationStateFactory(0)
        val unitFactory = ReservationStateFactory(1)
    }

    /**
     * Each call builds a new object, so callers sharing one factory instance still get separate
     * LiveData or Channel values.
     */
    override fun invoke() = when (factoryType) {
        0 -> {
            // Seeded with the date cut to the start of today and the all-day toggle on.
            MutableLiveData<ReservationComponentState>(
                ReservationComponentState(
                    type = ReservationUpdateType.BASE,
                    reservationCardType = null,
                    employeeListModel = null,
                    scheduleDate = null,
                    checkedInCard = null,
                    desk = null,
                    mapEntry = null,
                    url = null,
                    isAllDayToggled = true,
                    timeRangeData = null,
                    userReservation = null,
                    userDocument = null,
                    date = DateHelpers.startOfDay(Date()),
                    inviteType = InviteType.UNSCHEDULED,
                    selectedInterval = Interval(),
                    displayInterval = null,
                    inviteErrorMessage = null,
                    error = null
                )
            )
        }
        1 -> Unit
        else -> Channel<Any?>(Int.MAX_VALUE)
    }
}
