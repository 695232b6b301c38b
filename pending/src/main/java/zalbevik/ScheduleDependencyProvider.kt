/*
 * Builds the page's dependencies from the fragment itself: the employee list adapter, set up for
 * the page's mode and the current user, and the view-model store owners.
 */
package zalbevik

import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import app.ui.employees.EmployeeAdapter
import app.ui.employees.GroupStatus

object ScheduleDependencyProvider {

    /**
     * Both mode switches are exhaustive expressions, so a new mode will not compile until it gets
     * a group status and a click handler here.
     */
    val EMPLOYEE_ADAPTER = { ef: EmployeeSchedulePageFragment ->
        EmployeeAdapter(
            when (ef.mode) {
                EmployeeScheduleMode.SCHEDULED -> GroupStatus.EMPLOYEE_SCHEDULED
                EmployeeScheduleMode.INVITE -> GroupStatus.EMPLOYEE_INVITE
            },
            ef.listViewModel.userManager.requireUser().employeeId,
            ef.listViewModel.userManager.requireSecondaryColor(),
            ef.listViewModel.featureConfigManager.config.supportsTeams,
            ef.listViewModel.featureConfigManager.config.hasTimeOffFeature,
            when (ef.mode) {
                EmployeeScheduleMode.SCHEDULED -> ScheduleEventHandler.OPEN_EMPLOYEE_SCHEDULE_DETAIL(ef)
                EmployeeScheduleMode.INVITE -> ScheduleEventHandler.SELECT_INVITE_EMPLOYEE(ef)
            },
            ef::getScheduleTabText,
            null
        )
    }

    // View models shared with the parent fragment are scoped to it.
    val PARENT_FRAGMENT_OWNER = { ef: EmployeeSchedulePageFragment ->
        ef.requireParentFragment()
    }

    /**
     * Scopes view models to this page alone.
     */
    val FRAGMENT_OWNER = { ef: EmployeeSchedulePageFragment -> ef }
}
