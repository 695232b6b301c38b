/*
 * Returns the host activity's default view model factory; requireActivity throws when the fragment
 * is not attached.
 */
package app.ui.employees

import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment

class FragmentViewModelFactoryFallback(private val fragment: EmployeeListFragment): () -> Any
{
    override fun invoke(): Any
    {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
