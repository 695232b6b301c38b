/*
 * Supplies the hosting activity's default view model factory for the group detail fragment;
 * requireActivity throws IllegalStateException if the fragment is not attached.
 */
package app.ui.employeegroup

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailFragment
class DefaultFactoryProvider(
    private val fragment: EmployeeGroupDetailFragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
