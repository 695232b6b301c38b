package observers

import android.app.Activity
import androidx.lifecycle.Observer
import app.schedule.state.ScheduleState

/**
 * Watches the schedule screen's state: once the schedule has changed, the activity's result tells
 * its caller (request 9422) to reload, however the screen is left.
 */
class PermissionStateObserver(private val activity: Activity) : Observer<ScheduleState> {

    override fun onChanged(value: ScheduleState) {
        if (value.isChanged) activity.setResult(9423)
    }
}
