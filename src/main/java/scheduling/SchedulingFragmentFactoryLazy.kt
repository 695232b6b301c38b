/*
 * Picks a ViewModelProvider.Factory: the lazily resolved owner's default one when it implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's own. Reading owner.value resolves
 * the Lazy on first call only.
 */
package scheduling

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment

class SchedulingFragmentFactoryLazy(
    private val fragment: SchedulingFragment,
    private val owner: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }
}
