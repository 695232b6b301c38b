/*
 * Turns the integer action code fixed at construction into one event sent on click. Code 0
 * dispatches EnvoyReturnEvent to the fragment's envoyViewModel. Codes 1 to 4 and every other value
 * go to the fragment's viewModel through handleAction.
 */
package employeedetail

import android.view.View
import app.envoy.ui.EnvoyReturnEvent
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailFragment

class EmployeeDetailClickListener(
    private val fragment: EmployeeDetailFragment,
    private val action: Int
) : View.OnClickListener {

    /**
     * Sends the event that belongs to the clicked view.
     *
     * @param view The clicked view.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.envoyViewModel.dispatch(EnvoyReturnEvent)
            }
            1 -> {
                fragment.viewModel.handleAction(LoadEmployeeLocationsEvent)
            }
            // Codes 2 and 3 both send LoadEmployeeDetailEvent.
            2 -> {
                fragment.viewModel.handleAction(LoadEmployeeDetailEvent)
            }
            3 -> {
                fragment.viewModel.handleAction(LoadEmployeeDetailEvent)
            }
            4 -> {
                fragment.viewModel.handleAction(LoadEmployeeProfileEvent)
            }
            else -> {
                // Any code outside 0 to 4, including negative ones, clears the error context.
                fragment.viewModel.handleAction(ClearErrorContext)
            }
        }
    }
}
