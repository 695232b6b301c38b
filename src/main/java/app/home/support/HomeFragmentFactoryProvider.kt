/*
 * Supplies the activity's default ViewModel factory, read at call time, which requires the
 * fragment to be attached to an activity.
 */
package app.home.support

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.home.HomeFragment

class HomeFragmentFactoryProvider(
    private val fragment: HomeFragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
