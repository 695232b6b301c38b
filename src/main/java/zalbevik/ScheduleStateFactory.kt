/*
 * Holds creation lambdas for each mode's page, for the list-state live data seeded with a default
 * ZalbeVikState, and for the intent channel.
 */
package zalbevik

import androidx.lifecycle.MutableLiveData
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import kotlinx.coroutines.channels.Channel

object ScheduleStateFactory {

    val SCHEDULED_VIEW_MODEL = {
        EmployeeSchedulePageFragment(EmployeeScheduleMode.SCHEDULED)
    }

    val INVITE_VIEW_MODEL = {
        EmployeeSchedulePageFragment(EmployeeScheduleMode.INVITE)
    }

    val STATE_LIVE_DATA = {
        MutableLiveData<ZalbeVikState>(ZalbeVikState())
    }

    /**
     * Because the channel is unlimited, sending never suspends.
     */
    val INITIALIZER = { Channel<ScheduleIntent>(Channel.UNLIMITED) }
}
