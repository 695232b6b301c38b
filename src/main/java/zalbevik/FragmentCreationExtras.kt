/*
 * Supplies view-model creation extras from a lazily resolved store owner, read on each invoke;
 * owners without a default factory yield empty extras.
 */
package zalbevik

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtras(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val backStackEntry = owner.value
        return if (backStackEntry is HasDefaultViewModelProviderFactory) {
            backStackEntry.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
