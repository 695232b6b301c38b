/*
 * Turns a loaded page of employees into an EMPLOYEES_LOADED state and posts it to the view model's
 * uiState. The fragment's observer then redraws the list. The state's mode comes from the schedule
 * mode this object was built with.
 */
package zalbevik

import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import app.core4.requireValue
import app.ui.employees.GroupStatus

class EmployeeListPostingFunction(
    private val model: EmployeeSchedulePageViewModel,
    private val mode: EmployeeScheduleMode
) : Function3<List<EmployeeListModel>, Boolean, Boolean, Unit> {

    override fun invoke(
        employeeList: List<EmployeeListModel>,
        isLoadingMore: Boolean,
        hasMorePages: Boolean
    ) {
        val viewModel = model
        val liveData = viewModel.uiState
        // The current state is the base, and copy keeps every field not named below, such as
        // title, selection and error.
        val it = viewModel.uiState.requireValue()
        // postValue delivers on the main thread later, so two quick calls may both copy the same
        // earlier state.
        liveData.postValue(
            it.copy(
                employeeList = employeeList,
                isLoadingMore = isLoadingMore,
                hasMorePages = hasMorePages,
                type = EmployeeListLoadType.EMPLOYEES_LOADED,
                mode = if (mode == EmployeeScheduleMode.SCHEDULED) {
                    GroupStatus.EMPLOYEE_SCHEDULED
                } else {
                    GroupStatus.EMPLOYEE_INVITE
                }
            )
        )
    }
}
