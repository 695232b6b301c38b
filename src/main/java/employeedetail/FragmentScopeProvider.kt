/*
 * Returns one of four values tied to an EmployeeDetailFragment on each call, chosen by kind: 0
 * gives the fragment's arguments (throwing if they are null), 1 the activity's ViewModelStore, 2
 * the activity's default creation extras, and any other kind the fragment itself.
 */
package employeedetail

import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailFragment

import kotlin.jvm.internal.Lambda

class FragmentScopeProvider(fragment: EmployeeDetailFragment, kind: Int) : Lambda<Any>(0), Function0<Any> {
    @JvmField
    val kind: Int = kind

    @JvmField
    val fragment: EmployeeDetailFragment = fragment

    override fun invoke(): Any = when (kind) {
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
        1 -> fragment.requireActivity().viewModelStore
        2 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
