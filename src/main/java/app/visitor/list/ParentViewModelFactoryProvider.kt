/*
 * Supplies the host activity's default view-model factory; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package app.visitor.list

import androidx.lifecycle.ViewModelProvider

import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListFragment

internal class ParentViewModelFactoryProvider(private val fragment: VisitorListFragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
