/*
 * Returns the host activity's default view-model factory on every call, failing through
 * requireActivity when the fragment has no activity.
 */
package app.visitor.list

import androidx.lifecycle.ViewModelProvider

import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListFragment

internal class ViewModelFactoryProvider(private val fragment: VisitorListFragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
