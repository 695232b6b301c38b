package zalbevik

import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.ZalbeVikViewModel

/**
 * What an employee page does for its rows: a tapped scheduled employee opens that employee for the
 * picked day, and the list is reloaded on request. [venueId] is the office location the page
 * lists.
 */
class ZalbeVikEventHandler(private val fragment: ZalbeVikFragment) {

    val venueId: String?
        get() = fragment.officeLocationManager.currentLocationId()

    fun loadAvailabilityForEmployee(employee: EmployeeListModel?, viewModel: ZalbeVikViewModel) {
        employee ?: return
        viewModel.inviteComponentViewModel.navigateToEmployee(employee, emptyList())
    }

    fun loadStaff(forceRefresh: Boolean, viewModel: ZalbeVikViewModel) {
        viewModel.dispatchAction(LoadScheduledEmployeesIntent(mode = fragment.mode, isForceRefresh = forceRefresh))
    }
}
