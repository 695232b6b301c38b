package app.ui.employeegroup

import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailFragment

/** A member row's favorite tap in [fragment]'s list: asks the view model to toggle the favorite. */
class FavoriteClickCallback(private val fragment: EmployeeGroupDetailFragment) : (EmployeeListModel, Int) -> Unit {

    override fun invoke(employee: EmployeeListModel, position: Int) {
        fragment.viewModel.processIntent(ToggleFavoriteIntent(employee))
    }
}
