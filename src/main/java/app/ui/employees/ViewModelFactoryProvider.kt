/*
 * Resolves the lazy owner and returns its default view model factory, falling back to the
 * fragment's own factory when the owner does not provide one.
 */
package app.ui.employees

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment

class ViewModelFactoryProvider(private val fragment: EmployeeListFragment, private val owner: Lazy<*>): () -> Any
{
    override fun invoke(): Any
    {
        val factory = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
