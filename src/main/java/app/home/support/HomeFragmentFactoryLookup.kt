/*
 * Returns the hosting activity's default ViewModel factory; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package app.home.support

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.home.HomeFragment

class HomeFragmentFactoryLookup(
    private val fragment: HomeFragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
