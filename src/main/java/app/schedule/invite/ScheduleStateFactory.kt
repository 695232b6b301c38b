/*
 * Creates, by the index given at construction, either the invite screen's starting state wrapped
 * in MutableLiveData or an unbounded channel. The companion keeps one shared factory for each.
 */
package app.schedule.invite

import androidx.lifecycle.MutableLiveData
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import com.mireno.data.core.models.Interval
import app.schedule.state.InviteSource
import kotlin.jvm.internal.Lambda
import app.core4.DateHelpers
import kotlinx.coroutines.channels.Channel
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Both shared instances pass an arity of 0, which matches the argument-less invoke.
 */
class ScheduleStateFactory(
    arity: Int,
    private val index: Int
): Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> {
                // Starting state: type BASE, mode SCHEDULED, the start of today as the date, empty
                // collections and false flags. Fresh mutable collections are built on every call,
                // so no two results share them.
                return MutableLiveData(
                    ScheduledInviteState(
                        InviteType.BASE,
                        EmployeeScheduleMode.SCHEDULED,
                        null,
                        null,
                        DateHelpers.startOfDay(Date()),
                        Interval(),
                        null,
                        LinkedHashMap(),
                        ArrayList(),
                        emptyList(),
                        ArrayList(),
                        emptyList(),
                        LinkedHashMap(),
                        Pair(false, false),
                        LinkedHashSet(),
                        emptyList(),
                        emptyList(),
                        false,
                        false,
                        false,
                        "",
                        1,
                        Pair(0, 0),
                        InviteSource.NONE,
                        null
                    )
                )
            }
            else -> {
                // Int.MAX_VALUE equals kotlinx Channel.UNLIMITED, so sends never suspend; every
                // call returns a new channel.
                return Channel<Any?>(Int.MAX_VALUE)
            }
        }
    }

    companion object {
        @JvmField
        val initialStateFactory = ScheduleStateFactory(0, 0)

        @JvmField
        val channelFactory = ScheduleStateFactory(0, 1)
    }
}
