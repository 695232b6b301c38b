/*
 * Click listener usable as a function value; indices 0, 1 and 2 pass the presenter's shared
 * instance to the view model's action handler, while every other index reloads the schedule.
 */
package employeedetail

import android.view.View
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel

internal class EmployeeDetailClickHandler(private val viewModel: EmployeeDetailViewModel, private val index: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // Index 3 and every other value, including negative ones, end up in the same
        // schedule-loading call.
        when(index) {
            0 -> viewModel.handleAction(EmployeeListPresenter.instance)
            1 -> viewModel.handleAction(EmployeeListPresenter.instance)
            2 -> viewModel.handleAction(EmployeeListPresenter.instance)
            3 -> viewModel.loadSchedule()
            else -> viewModel.loadSchedule()
        }
    }

}
