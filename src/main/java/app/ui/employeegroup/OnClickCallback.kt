/*
 * Click handler used as an error retry action. Any click calls loadEmployees with firstValue and
 * secondValue. Both kind branches make the same call, so kind does not change behavior.
 */
package app.ui.employeegroup

import android.view.View
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel

class OnClickCallback(
    val viewModel: EmployeeGroupDetailViewModel,
    val firstValue: String,
    val secondValue: String,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (kind) {
            0 -> viewModel.loadEmployees(firstValue, secondValue)
            else -> viewModel.loadEmployees(firstValue, secondValue)
        }
    }
}
