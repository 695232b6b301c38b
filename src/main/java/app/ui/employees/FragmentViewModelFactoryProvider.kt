/*
 * Supplies the default view model factory of the activity hosting the fragment, read anew on each
 * invocation.
 */
package app.ui.employees

import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment

class FragmentViewModelFactoryProvider(private val fragment: EmployeeListFragment): () -> Any
{
    override fun invoke(): Any
    {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
