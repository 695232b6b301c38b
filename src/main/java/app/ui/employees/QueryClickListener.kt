/*
 * Click handler, usable as a (View) -> Unit, that makes the employee list view model fetch using
 * the query captured at creation.
 */
package app.ui.employees

import android.view.View
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel
import kotlin.jvm.internal.Lambda

class QueryClickListener(private val viewModel: EmployeeListViewModel, private val query: String, val kind: Int)
    : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(it: View) {
        // Both branches run the same fetch, so kind does not change the outcome.
        when(kind) {
            0 -> {
                viewModel.fetch(query)
            }
            else -> {
                viewModel.fetch(query)
            }
        }
    }

}
