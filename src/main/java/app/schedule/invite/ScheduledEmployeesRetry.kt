/*
 * Action for an error screen: a click reruns loadEmployees with the mode, page, reload flag and
 * callback captured when the load failed, whichever view was clicked.
 */
package app.schedule.invite

import android.view.View
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel

class ScheduledEmployeesRetry(
    private val viewModel: ScheduledInviteComponentViewModel,
    private val mode: EmployeeScheduleMode,
    private val position: Int,
    private val reloadFlag: Boolean,
    private val callback: (List<EmployeeListModel>, Boolean, Boolean) -> Unit,
    private val caseIndex: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        viewModel.loadEmployees(mode, position, reloadFlag, callback)
    }
}
