package zalbevik

import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel

/**
 * What an employee page does for its rows: a tapped scheduled employee opens that employee for the
 * picked day, and the list is reloaded on request. [venueId] is the office location the page
 * lists.
 */
class EmployeeSchedulePageEventHandler(private val fragment: EmployeeSchedulePageFragment) {

    val venueId: String?
        get() = fragment.officeLocationManager.currentLocationId()

    fun loadAvailabilityForEmployee(employee: EmployeeListModel?, viewModel: EmployeeSchedulePageViewModel) {
        employee ?: return
        viewModel.inviteComponentViewModel.navigateToEmployee(employee, emptyList())
    }

    fun loadStaff(forceRefresh: Boolean, viewModel: EmployeeSchedulePageViewModel) {
        viewModel.dispatchAction(LoadScheduledEmployeesIntent(mode = fragment.mode, isForceRefresh = forceRefresh))
    }
}
