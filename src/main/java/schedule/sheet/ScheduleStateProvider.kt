/*
 * Factories for the schedule sheet's starting objects. Both properties are lambdas, so each call
 * builds a fresh LiveData in BASE state with empty lists and no error, or a new unbounded intent
 * channel.
 */
package schedule.sheet

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

object ScheduleStateProvider {
    val defaultState = {
        MutableLiveData(ScheduleSheetComponentState(
            type = ScheduleSheetComponentContentType.BASE,
            selectedDates = emptyList(),
            errorDates = emptyList(),
            errorBookedDates = emptyList(),
            errorOnAllDates = false,
            error = null))
    }
    val unlimitedChannel = { Channel<ScheduleIntent>(Channel.UNLIMITED) }
}
