/*
 * Supplies the hosting activity's default ViewModelProvider.Factory for an EmployeeDetailFragment;
 * requireActivity throws if the fragment is not attached when this is invoked.
 */
package employeedetail

import androidx.lifecycle.ViewModelProvider

import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailFragment

import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider(fragment: EmployeeDetailFragment) : Lambda<ViewModelProvider.Factory?>(0), Function0<ViewModelProvider.Factory?> {
    @JvmField
    val fragment: EmployeeDetailFragment = fragment

    override fun invoke(): ViewModelProvider.Factory? = fragment.requireActivity().defaultViewModelProviderFactory
}
