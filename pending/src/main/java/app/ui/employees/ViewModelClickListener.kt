/*
 * Click handler, usable as a (View) -> Unit, that asks the employee list view model to retry.
 */
package app.ui.employees

import android.view.View
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel
import kotlin.jvm.internal.Lambda

class ViewModelClickListener(private val viewModel: EmployeeListViewModel, private val kind: Int)
    : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(it: View) {
        // Both branches call retry, so kind 0 (error response) and kind 1 (network error) act the
        // same.
        when(kind) {
            0 -> {
                viewModel.retry()
            }
            else -> {
                viewModel.retry()
            }
        }
    }
}
