/*
 * Creates the initial state holder and the intent channel. Each call returns a new instance.
 */
package app.calendar.state

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class CalendarStateSupplier private constructor() {

    companion object {
        /**
         * The starting state is BASE with an empty mutable map, no month and no error.
         */
        val stateFactory: () -> MutableLiveData<CalendarComponentState> = {
            MutableLiveData(
                CalendarComponentState(
                    type = ClearSearchIntent.BASE,
                    calendarDateMap = mutableMapOf(),
                    monthDate = null,
                    error = null
                )
            )
        }

        /**
         * An unlimited channel means send never has to wait for room.
         */
        val listFactory: () -> Channel<CalendarIntent> = {
            Channel(Channel.UNLIMITED)
        }
    }
}
