/*
 * Zero-argument factories shared through two singletons: FIRST builds a MutableLiveData holding a
 * fresh time-range state, and SECOND builds a new unlimited Channel.
 */
package app.listeners

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import app.core4.DateHelpers
import com.mireno.data.core.models.Interval
import java.util.Date

/** Variant 0 creates the initial time-range state; any other variant creates an unlimited channel. */
class StateFactory private constructor(private val variant: Int) : () -> Any {

    override fun invoke(): Any {
        when (variant) {
            0 -> {
                // Day bounds come from the current date, so each call covers today from its start
                // to its end.
                val date = DateHelpers.startOfDay(Date())
                return MutableLiveData(
                    TimeRangeState(
                        ScheduleType.BASE, date, DateHelpers.endOfDay(date), false, 15, false,
                        emptyList(), Interval(Date(), 15)
                    )
                )
            }

            else -> return Channel<Any?>(Channel.UNLIMITED)
        }
    }

    companion object {
        val FIRST = StateFactory(0)
        /**
         * Any nonzero variant falls to the channel branch, so 1 here selects the unlimited
         * channel.
         */
        val SECOND = StateFactory(1)
    }
}
