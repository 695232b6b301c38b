package app.schedule.invite

import app.account.SessionManager2
import app.ui.employees.EmployeeAdapter
import app.ui.employees.GroupStatus

/**
 * Builds what [SchedulingScreenHelper] creates lazily. Kind 1: the invite list's employee
 * adapter, whose row tap opens the employee's desk for the picked day.
 */
class SchedulingHelperProvider(
    private val helper: SchedulingScreenHelper,
    private val kind: Int,
) : () -> EmployeeAdapter {
    override fun invoke(): EmployeeAdapter = when (kind) {
        1 -> EmployeeAdapter(
            mode = GroupStatus.EMPLOYEE_INVITE,
            currentEmployeeId = (helper.viewModel.userManager as? SessionManager2)?.currentUser?.employeeId,
            favoritesEnabled = false,
            showSignInStatus = false,
            onItemClick = { (employee, _) -> helper.viewModel.handleAction(LoadEmployeeDeskIntent(employee)) },
            onFavoriteClick = null,
        )
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
